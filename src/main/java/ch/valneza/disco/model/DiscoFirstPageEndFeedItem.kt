/*
 * Feed entry whose content always counts as unchanged against any item.
 */
package ch.valneza.disco.model

data class DiscoFirstPageEndFeedItem(var i: Int = 0) : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem) = true

}
