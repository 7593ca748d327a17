package ch.valneza.unity.disco.base.domain.initializers

import androidx.fragment.app.FragmentActivity

/** Set-up work an activity runs when it is created. */
interface ActivityInitializer {
    fun init(activity: FragmentActivity)
}
