/*
 * Builds a share image button in code. init sets its icon, its accessibility description and its
 * click listener. onViewClicked sends shareText as plain text through the system chooser, which is
 * titled with that same description.
 */
package ch.valneza.disco.ui.screens.custom

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import ch.valneza.disco.R

/** The toolbar's share button; it shares [shareText] through the system chooser. */
class ShareToolbarComponent(context: Context, var shareText: String? = null) : ImageButton(context) {
    init {
        setImageResource(android.R.drawable.ic_menu_share)
        contentDescription = context.getString(R.string.views_share)
        setOnClickListener(CustomScreenClickDispatcher(this, 0))
    }

    companion object {
        @JvmStatic
        fun onViewClicked(component: ShareToolbarComponent, view: View) {
            // shareText is read at click time, so a value set after construction is the one that
            // gets shared.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, component.shareText)
            view.context.startActivity(Intent.createChooser(send, component.contentDescription))
        }
    }
}
