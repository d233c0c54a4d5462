// Stand-in for the CAS ads SDK (not served): the ad formats.
package com.cleversolutions.ads;

public enum AdType {
    Banner, Interstitial, Rewarded, Native, AppOpen
}
