package ch.valneza.disco.model

/** The feed row with the button that opens the news ticker. */
class NewstickerButtonItem : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem): Boolean = oldItem is NewstickerButtonItem
}
