package ch.valneza.unity.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a row that shows items of type [T]. */
open class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
