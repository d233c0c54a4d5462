// Stand-in for the CAS ads SDK (not served): what the app tells of its user for ad targeting.
// Age 0 and gender 0 are unknown.
package com.cleversolutions.ads

import android.location.Location

class TargetingOptions {
    var age = 0
    var gender = 0
    var location: Location? = null
    var keywords: Set<String>? = null
}
