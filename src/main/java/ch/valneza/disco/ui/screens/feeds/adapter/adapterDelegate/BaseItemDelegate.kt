/*
 * Gives feed delegates the hosting activity and its layout inflater, and makes each subclass
 * supply a layout id and a view binding for its rows.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem

/** Feed delegate whose rows are inflated through a view binding of [getLayoutId]. */
abstract class BaseItemDelegate(
    val activity: Activity,
    clickListener: ((DiscoFeedItem) -> Unit)? = null
) : AdapterDelegate<List<DiscoFeedItem>>() {

    /**
     * Read once at construction and shared by every row this delegate inflates.
     */
    val inflater: LayoutInflater = activity.layoutInflater

    abstract fun getLayoutId(): Int

    abstract fun getBinding(parent: ViewGroup?): ViewBinding
}
