/*
 * RecyclerView holder that shows one rating answer as text and reports a tap on it with that
 * rating. The lambda given to the constructor receives the tapped rating.
 */
package ch.valneza.unitystory.ui.rating

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickDispatchListener
import ch.valneza.unity.sdk.model.data.ContentRating

class ContentRatingViewHolder(
    private val textView: TextView,
    private val listener: (ContentRating) -> Unit
) : RecyclerView.ViewHolder(textView) {

    fun bind(rating: ContentRating) {
        textView.text = rating.title
        // Each bind installs a new listener built with the current rating, so a recycled holder
        // reports the rating it shows now.
        textView.setOnClickListener(ClickDispatchListener(rating, 1, this))
    }

    companion object {
        /**
         * The clicked view is ignored; only the rating passed in is forwarded.
         */
        @JvmStatic
        fun onRatingClick(holder: ContentRatingViewHolder, rating: ContentRating, view: View) = holder.listener(rating)
    }
}
