/*
 * A settings header row that handles raw touches itself instead of using a click listener: bind
 * stores the item, sets the title and installs an UpdatedSearchTouchListener with this holder and
 * 1; onViewTouched calls listener with the stored item when the finger lifts.
 */
package ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.ui.screens.main.components.updatedSearch.UpdatedSearchTouchListener
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings

class SettingsBigHeaderViewHolder(
    private val textView: TextView,
    private val listener: (RefinedSettings.SettingsBigHeaderItem) -> Unit
) : RecyclerView.ViewHolder(textView) {
    /**
     * Set in bind before the touch listener is installed, so any touch that reaches onViewTouched
     * finds it set.
     */
    private lateinit var item: RefinedSettings.SettingsBigHeaderItem

    fun bind(item: RefinedSettings.SettingsBigHeaderItem) {
        this.item = item
        textView.text = item.title
        // Installed again on every bind together with item, so a recycled row reports its current
        // header.
        textView.setOnTouchListener(UpdatedSearchTouchListener(this, 1))
    }

    companion object {
        // The header takes the whole touch; lifting the finger counts as its click.
        @JvmStatic
        fun onViewTouched(holder: SettingsBigHeaderViewHolder, view: View, event: MotionEvent): Boolean {
            // Any up event counts as a click, including one after the finger has slid off the
            // header, and every event is consumed.
            if (event.action == MotionEvent.ACTION_UP) holder.listener(holder.item)
            return true
        }
    }
}
