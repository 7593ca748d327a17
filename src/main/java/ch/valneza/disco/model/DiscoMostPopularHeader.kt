/*
 * Header feed item for a most-popular section, compared by title, opened state and type.
 */
package ch.valneza.disco.model

data class DiscoMostPopularHeader(var title: String?, var isOpened: Boolean = false, var mostPopularType: String, var isCollapsed: Boolean = false) : DiscoFeedItem() {

    /**
     * isCollapsed is not compared, so changing it alone reports the content as unchanged.
     */
    override fun areContentTheSame(oldItem: DiscoFeedItem): Boolean {
        return if (oldItem is DiscoMostPopularHeader) {
            (oldItem.title == title && oldItem.isOpened == isOpened && oldItem.mostPopularType == mostPopularType)
        } else {
            false
        }
    }
}
