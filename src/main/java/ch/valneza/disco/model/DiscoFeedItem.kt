package ch.valneza.disco.model

/** Base of every row the feed shows; the adapter diffs rows through these two checks. */
abstract class DiscoFeedItem {

    open fun areItemsTheSame(oldItem: DiscoFeedItem): Boolean = this == oldItem

    abstract fun areContentTheSame(oldItem: DiscoFeedItem): Boolean
}
