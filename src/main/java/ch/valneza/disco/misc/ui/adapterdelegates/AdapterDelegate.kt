package ch.valneza.disco.misc.ui.adapterdelegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One kind of row of an adapter: says which items it takes, creates and binds their holders. */
abstract class AdapterDelegate<T> {

    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)
}
