package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.AuthorItem
import ch.valneza.unity.sdk.model.domain.FocusPoint

/** An author's card: picture and bio ([headerTitle]) plus the bio page HTML ([articleContent]). */
data class DiscoAuthorItem(
    val author: AuthorItem,
    val imageUrl: String?,
    val promColor: String?,
    val focusPoint: FocusPoint?,
    val articleContent: String,
    val headerTitle: String
) : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem) = oldItem == this
}
