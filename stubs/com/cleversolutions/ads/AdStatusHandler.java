// Stand-in for the CAS ads SDK (not served): what an ad callback is told of the ad shown.
package com.cleversolutions.ads;

public interface AdStatusHandler {
}
