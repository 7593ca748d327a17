/*
 * A settings row showing its item's title; a tap passes that item to listener through a
 * ClickDispatchListener that carries the item, 0 and this holder.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatchListener
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings

class SettingsDetailedViewHolder(
    private val textView: TextView,
    private val listener: (RefinedSettings.SettingsDetailedItem) -> Unit
) : RecyclerView.ViewHolder(textView) {

    fun bind(item: RefinedSettings.SettingsDetailedItem) {
        textView.text = item.title
        // The item travels inside the listener, so a recycled row reports the item it was last
        // bound to.
        textView.setOnClickListener(ClickDispatchListener(item, 0, this))
    }

    companion object {
        @JvmStatic
        fun onDetailedItemClick(holder: SettingsDetailedViewHolder, item: RefinedSettings.SettingsDetailedItem, view: View) =
            holder.listener(item)
    }
}
