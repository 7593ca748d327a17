/*
 * Wraps a nested list of feed items for diffing: any two instances are the same item, and content
 * is compared element by element.
 */
package ch.valneza.disco.model

data class DiscoNewsTickerLightModel(var discoFeedItems: List<DiscoFeedItem>? = null) : DiscoFeedItem() {

    override fun areItemsTheSame(oldItem: DiscoFeedItem): Boolean = oldItem is DiscoNewsTickerLightModel

    override fun areContentTheSame(oldItem: DiscoFeedItem): Boolean {
        return if (oldItem is DiscoNewsTickerLightModel) {
            areItemsContentTheSame(oldItem)
        } else false
    }

    private fun areItemsContentTheSame(oldItem: DiscoNewsTickerLightModel): Boolean {
        // A null list on either side means the content differs, even when both lists are null.
        val oldList = oldItem.discoFeedItems ?: return false
        val newList = this.discoFeedItems ?: return false
        if (oldList.size != newList.size) return false
        for (i in oldList.indices) {
            // Elements are paired by index, so the same items in a new order count as changed.
            if (!newList[i].areContentTheSame(oldList[i])) {
                return false
            }
        }
        return true
    }

}
