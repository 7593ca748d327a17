package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.SectionItem

/** A section header; [categoryId] is the category it links to. */
data class UISectionItem(
    val sectionItem: SectionItem,
    val isAuthorItem: Boolean = false,
    val categoryId: String? = null
) : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem) = oldItem == this
}
