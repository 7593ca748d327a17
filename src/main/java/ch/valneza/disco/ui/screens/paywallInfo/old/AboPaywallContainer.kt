package ch.valneza.disco.ui.screens.paywallInfo.old

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ch.valneza.disco.ui.screens.abo.details.AboDetailsClickDispatcher

/** The paywall notice over an article; a tap on it asks for the subscription offer. */
class AboPaywallContainer(context: Context, private val onAboClicked: (View) -> Unit) : FrameLayout(context) {
    init {
        setOnClickListener(AboDetailsClickDispatcher(this, 1))
    }

    companion object {
        @JvmStatic
        fun onViewClicked(container: AboPaywallContainer, view: View) = container.onAboClicked(view)
    }
}
