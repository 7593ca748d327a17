package ch.valneza.disco.ui.screens.base

import androidx.viewbinding.ViewBinding
import ch.valneza.unity.ui.base.BaseRecyclerViewHolder

/** Holder of a row built from [binding]; subclasses fill its views in [onBind]. */
open class BaseViewBindingRecyclerViewHolder<T, VB : ViewBinding>(val binding: VB) :
    BaseRecyclerViewHolder<T>(binding.root) {

    open fun onBind(item: T?) {}
}
