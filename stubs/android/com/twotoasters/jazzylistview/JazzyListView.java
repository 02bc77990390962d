// Stand-in for JazzyListView (not served by any registry here): a ListView that plays the set
// effect on each row as it scrolls into view.
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.twotoasters.jazzylistview.effects.CardsEffect;

public class JazzyListView extends ListView implements AbsListView.OnScrollListener {
    private CardsEffect effect;
    private int firstShown = -1;
    private int lastShown = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * This stub takes only a CardsEffect; the library's method takes any JazzyEffect.
     */
    public void setTransitionEffect(CardsEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (effect != null && firstShown != -1) {
            for (int i = 0; i < visibleItemCount; i++) {
                int position = firstVisibleItem + i;
                if (position < firstShown || position > lastShown) {
                    effect.animate(getChildAt(i), position > lastShown);
                }
            }
        }
        firstShown = firstVisibleItem;
        lastShown = firstVisibleItem + visibleItemCount - 1;
    }
}
