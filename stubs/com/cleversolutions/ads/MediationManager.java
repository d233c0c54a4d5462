// Stand-in for the CAS ads SDK (not served): the ad manager. With no ad network here it has no
// interstitial to show and says so through the callback.
package com.cleversolutions.ads;

import android.app.Activity;

public class MediationManager {

    public void showInterstitial(Activity activity, AdCallback callback) {
        callback.onShowFailed("No Fill");
    }
}
