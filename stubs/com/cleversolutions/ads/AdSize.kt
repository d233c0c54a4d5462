// Stand-in for the CAS ads SDK (not served): a banner size in dp.
package com.cleversolutions.ads

class AdSize(val width: Int, val height: Int, val isAdaptive: Boolean = false, val isInline: Boolean = false)
