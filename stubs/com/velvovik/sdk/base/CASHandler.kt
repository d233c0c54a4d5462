// Stand-in for the mediation SDK's handler (not served): runs work on the main thread or on one
// background thread for I/O.
package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object CASHandler {
    private val io = Executors.newSingleThreadExecutor()

    fun post(action: Runnable) {
        Handler(Looper.getMainLooper()).post(action)
    }

    fun postIO(action: Runnable) {
        io.execute(action)
    }
}
