// Stand-in for JazzyListView's CardsEffect (not served by any registry here): a row that scrolls in
// turns up like a card from its leading edge and grows to full size.
package com.twotoasters.jazzylistview.effects;

import android.view.View;

public class CardsEffect {
    private static final int DURATION = 600;

    public void animate(View item, boolean scrollingDown) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(scrollingDown ? 0 : item.getHeight());
        item.setRotationX(scrollingDown ? -90 : 90);
        item.setScaleX(0.8f);
        item.setScaleY(0.8f);
        item.animate().rotationX(0).scaleX(1).scaleY(1).setDuration(DURATION).start();
    }
}
