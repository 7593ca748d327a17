package ch.valneza.unity.ui.feature.ads

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import ch.valneza.disco.ui.screens.feeds.FeedsObserverDispatcher

/** A web ad that shows the URL its LiveData emits, and hides while there is none. */
class UnityHybridAdView(context: Context) : WebView(context) {

    fun observe(owner: LifecycleOwner, adUrl: LiveData<String>) = adUrl.observe(owner, FeedsObserverDispatcher(this, 2))

    companion object {
        @JvmStatic
        fun onValueChanged(view: UnityHybridAdView, url: String?) {
            view.visibility = if (url == null) View.GONE else View.VISIBLE
            if (url != null) view.loadUrl(url)
        }
    }
}
