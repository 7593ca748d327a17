/*
 * Holds everything a teaser row shows, copied out of an ArticleTeaser into texts, image data and
 * display flags. The source teaser is kept in linkedElement. Every field has a default, so a row
 * can be built from any subset. Identity for diffing rests on id and bundleElementIndex; content
 * equality rests on all constructor fields.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.ArticleTeaser
import ch.valneza.unity.sdk.model.domain.AuthorItem
import ch.valneza.unity.sdk.model.domain.FocusPoint

/** A teaser row: what the feed shows of an [ArticleTeaser] ([linkedElement]). */
data class UIArticleTeaserModel(
    val id: String? = null,
    val lead: String? = null,
    val title: CharSequence? = null,
    val keyword: String? = null,
    val comments: Int? = null,
    val updated: String? = null,
    val published: String? = null,
    val timeLabel: String? = null,
    val backgroundImage: String? = null,
    val backgroundImageFocusPoint: FocusPoint? = null,
    val backgroundPlaceholderColor: String? = null,
    var cellType: String? = null,
    var isImageHidden: Boolean = false,
    val linkedElement: ArticleTeaser = ArticleTeaser(),
    var articleType: ArticleType? = null,
    val authors: List<AuthorItem>? = null,
    val bigImageUrl: String? = null,
    val isPremium: Boolean = false,
    val isLiveFeed: Boolean = false,
    val isLiveStream: Boolean = false,
    val isBreakingNews: Boolean = false,
    val isFocus: Boolean = false,
    val isOpinion: Boolean = false,
    val articleIsRead: Boolean = false,
    val searchText: String = "",
    val kickwordName: String? = null,
    val iconAuthorUrl: String? = null,
    val teaserAuthorFocusPoint: FocusPoint? = null,
    val embedUrl: String? = null,
    var isLeadVisible: Boolean = true,
    var isVideoInContent: Boolean = false,
    var isPodcast: Boolean = false,
    val isBookmarked: Boolean = false,
    var isTimeVisible: Boolean = true,
    val isOfflineMode: Boolean = false,
    val promotedTime: Long? = null,
    var isUpdatedAtVisible: Boolean = false,
    var isTimeContainerHidden: Boolean = false,
    val isRelatedContent: Boolean = false,
    val bundleElementIndex: Int? = null
) : DiscoFeedItem() {

    // The big cell is the one wide enough to play an embed.
    val isBigItem: Boolean
        get() = cellType == "big"

    // Rows with id "a" and indices 0 and 1 are different items. Two rows with id "a" and index 0
    // are the same item even if their titles differ; areContentTheSame then decides whether that
    // item changed.
    override fun areItemsTheSame(oldItem: DiscoFeedItem) =
        oldItem is UIArticleTeaserModel && oldItem.id == id && oldItem.bundleElementIndex == bundleElementIndex

    // Uses data-class equality over every constructor property, including the var flags, so
    // changing one of those after building a row changes this result. isBigItem is not a
    // constructor property and is not compared on its own.
    override fun areContentTheSame(oldItem: DiscoFeedItem) = oldItem == this
}
