// Stand-in for the CAS ads SDK (not served): the events of a full-screen ad.
package com.cleversolutions.ads;

public interface AdCallback {
    void onShown(AdStatusHandler adStatusHandler);

    void onShowFailed(String message);

    void onClicked();

    void onComplete();

    void onClosed();
}
