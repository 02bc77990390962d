// Stand-in for the AdMob mediation adapter (not served by any registry here): only its class is
// used, as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
