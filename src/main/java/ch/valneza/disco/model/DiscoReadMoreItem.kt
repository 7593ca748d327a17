package ch.valneza.disco.model

/** The link to the rest of a category. */
data class DiscoReadMoreItem(val categoryId: String?) : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem) = oldItem == this
}
