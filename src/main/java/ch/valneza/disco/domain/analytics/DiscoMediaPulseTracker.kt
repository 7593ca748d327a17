package ch.valneza.disco.domain.analytics

import android.app.Application

class DiscoMediaPulseTracker {

    /** The setup given to [init]; null until the tracker is set up. */
    var setup: Setup? = null
        private set

    fun init(application: Application, pubId: String, appName: String, brand: String) {
        setup = Setup(application, pubId, appName, brand)
    }

    data class Setup(val application: Application, val pubId: String, val appName: String, val brand: String)
}
