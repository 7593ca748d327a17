/*
 * Runs one of four deferred actions, chosen by a, on b. These report the end of a transaction to
 * the query callback, dismiss a push prompt, close a Piano container or refresh an ad view.
 */
package androidx.room

import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment
import ch.valneza.unity.piano.ui.PianoContainerFragment
import ch.valneza.unity.ui.feature.ads.UnityBbwAdView

/** Deferred action; [a] selects which one runs on [b]. */
class o_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Runnable {

    override fun run() {
        when (a) {
            0 -> (b as QueryInterceptorDatabase).c.onQuery("END TRANSACTION", emptyList())
            1 -> PushPromptFragment.dismissPrompt(b as PushPromptFragment)
            2 -> PianoContainerFragment.closeContainer(b as PianoContainerFragment)
            else -> UnityBbwAdView.refreshAd(b as UnityBbwAdView)
        }
    }
}
