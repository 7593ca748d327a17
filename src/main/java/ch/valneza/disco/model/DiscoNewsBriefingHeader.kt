/*
 * Header feed item for a news briefing, carrying an optional article and optional text and
 * background colours.
 */
package ch.valneza.disco.model

data class DiscoNewsBriefingHeader(var title: String?, var lead: CharSequence?, var article: UIArticleTeaserModel? = null, var textColor: Int? = null, var backgroundColor: Int? = null)
    : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem): Boolean {
        return if (oldItem is DiscoNewsBriefingHeader) {
            // Title, lead and both colours are compared, but the article is not, so a change to
            // the article alone reads as unchanged.
            return (oldItem.title == title && oldItem.lead == lead && oldItem.textColor == textColor && oldItem.backgroundColor == backgroundColor)
        } else {
            false;
        }
    }

}
