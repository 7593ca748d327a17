/*
 * Converts feed items from the SDK domain model into the UI items that make up a feed list. The
 * collection transform walks the feed in order and keeps the current section and the news-briefing
 * section as mutable state from one item to the next, so each item's output depends on the
 * sections before it. Article teasers go through the single-teaser transform, which builds one
 * model and may expand related content into a story bundle. Authors are rendered through a cached
 * HTML template, and titles are split into elements shown with bullet spans.
 */
package ch.valneza.disco.misc.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan

import ch.valneza.disco.DiscoApplication
import ch.valneza.disco.R
import ch.valneza.disco.domain.feeds.DiscoItemUIParametersProvider
import ch.valneza.disco.misc.ui.spannable.ImprovedBulletSpan
import ch.valneza.disco.model.ArticleType
import ch.valneza.disco.model.DiscoAuthorItem
import ch.valneza.disco.model.DiscoExternalLinkTeaser
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoFirstPageEndFeedItem
import ch.valneza.disco.model.DiscoNativeAdTeaser
import ch.valneza.disco.model.DiscoNewsBriefingHeader
import ch.valneza.disco.model.DiscoReadMoreItem
import ch.valneza.disco.model.DiscoTagItem
import ch.valneza.disco.model.DiscoUIArticleEmbedTeaser
import ch.valneza.disco.model.FirstPageEndFeedItem
import ch.valneza.disco.model.UIArticleTeaserModel
import ch.valneza.disco.model.UISectionItem
import ch.valneza.unity.piano.misc.convertDpToPixels
import ch.valneza.unity.sdk.model.data.toArticleTeaser
import ch.valneza.unity.sdk.model.domain.ArticleTeaser
import ch.valneza.unity.sdk.model.domain.AuthorItem
import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.sdk.model.domain.MoreArticlesItem
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unity.sdk.model.domain.SectionItem
import ch.valneza.unity.sdk.model.domain.TagItem
import ch.valneza.unity.sdk.model.misc.TitleUtils
import ch.valneza.unity.ui.feature.ads.data.UnityTemplateAd
import ch.valneza.unity.ui.misc.extensions.model.isAdvertisment
import ch.valneza.unitystory.misc.extensions.replaceKey
import ch.valneza.unitystory.misc.extensions.toDomainList

import timber.log.Timber

/**
 * Asset key that buildHtmlContent uses to read the author template from the assets cache; the
 * template's BODYTEXT key is replaced with the rendered bio.
 */
const val AUTHOR_INFO_TEMPLATE = "html/AuthorInfoTemplate.html"
/**
 * Fallback background color for teasers whose image has no promcolor.
 */
private val DEFAULT_PLACE_HOLDER_COLOR = "#BEBEBE"
/**
 * Highest related-content index turned into a bundle row; with value 1 only indices 0 and 1 are
 * used, so a bundle holds at most two related rows after its main teaser.
 */
private const val MAX_STORY_BUNDLE_ELEMENT_INDEX = 1

/**
 * Restyles a teaser in place for the reading history: opinion teasers become "small" cells and all
 * others "panorama", and the lead, time and media badges are switched off.
 */
fun UIArticleTeaserModel.applyReadingHistoryStyle() {
    cellType = if (!isOpinion) "panorama" else "small"
    // Keeps Commentary and clears every other type, so for example Focus becomes null.
    articleType = ArticleType.Commentary.takeIf { articleType == it }
    isImageHidden = false
    isLeadVisible = false
    isPodcast = false
    isVideoInContent = false
    isUpdatedAtVisible = false
    isTimeVisible = false
    isTimeContainerHidden = true
}

/**
 * Returns only the section header when the author has neither an image nor a description.
 * Otherwise it returns the author item followed by the header, and the caller appends them to the
 * feed in that order.
 */
private fun buildAuthorItem(
    provider: DiscoItemUIParametersProvider,
    author: AuthorItem
): List<DiscoFeedItem> {
    // The header title is the AuthorPageCategoryTitle resource formatted with first and last name
    // joined by one space.
    val sectionItemTitle = provider.stringProvider
        .getString(R.string.AuthorPageCategoryTitle)
        .format(author.firstName.plus(" ").plus(author.lastName))
    val sectionItem = SectionItem(sectionItemTitle)
    val sectionItemAdapter = UISectionItem(
        sectionItem = sectionItem,
        isAuthorItem = true
    )
    if (author.imageVariant == null && author.description.isNullOrEmpty()) {
        return listOf(sectionItemAdapter)
    }
    // The image URL and focus point both come from the "400px" variant, so when that variant is
    // missing both are null while promColor may still be set.
    val imageUrl = author.imageVariant?.variants?.get("400px")?.src
    val promColor = author.imageVariant?.promcolor
    val focusPoint = author.imageVariant?.variants?.get("400px")?.focusPoint
    // The bio is rendered twice: once wrapped in the HTML template and once as plain markup for
    // the header title.
    val articleContent = buildHtmlContent(provider, author)
    val headerTitle = buildContentDescription(author, provider)
    return listOf(
        DiscoAuthorItem(
            author,
            imageUrl,
            promColor,
            focusPoint,
            articleContent,
            headerTitle
        ),
        sectionItemAdapter
    )
}

/**
 * Uses the long bio when its text is non-empty and the short bio otherwise, then renders its
 * elements to HTML. Opening paragraph tags are removed and closing ones become line breaks, so two
 * paragraphs A and B turn into "A<br/>B<br/>". Returns an empty string when there is no bio or no
 * list builder.
 */
private fun buildContentDescription(author: AuthorItem, provider: DiscoItemUIParametersProvider): String {
    val domainList = (if (author.longBio?.text.isNullOrEmpty()) {
        author.shorBio
    } else {
        author.longBio
    })?.elements?.toDomainList(null)
    return provider.listElementsBuilder?.produceHtmlFromElements(
        domainList
    )
        ?.toString()?.replace("<p class=\"article-paragraph\">", "")
        ?.replace("</p>", "<br/>") ?: ""
}


/**
 * Returns an empty string when the assets manager or the cached template is missing.
 */
private fun buildHtmlContent(provider: DiscoItemUIParametersProvider, author: AuthorItem): String {
    val articleContent = buildContentDescription(author, provider)
    return provider.assetsDataManager?.getValueFromCache(AUTHOR_INFO_TEMPLATE)
        ?.replaceKey("BODYTEXT", articleContent) ?: ""
}

/**
 * Maps a style name to an ArticleType, and unknown styles give null. Visual is kept only outside
 * "small" and "panorama" cells, so a Visual style in a "small" cell also gives null.
 */
private fun getArticleTypeByStyle(styleName: String?, cellType: String?): ArticleType? {
    return when (styleName) {
        ArticleType.Focus.category -> ArticleType.Focus
        ArticleType.Commentary.category -> ArticleType.Commentary
        ArticleType.Visual.category -> ArticleType.Visual.takeIf {
            !(cellType == "small" || cellType == "panorama")
        }
        else -> null
    }
}

/**
 * Collects non-advertisement teasers that follow the first section whose pointerCategoryID is "1",
 * and returns at most amount of them. If no such section exists, targetIndex is -1 and the scan
 * starts at the first item. Example: [A, S("1"), B, Ad, C, S(no customTypeIdentifier), D] gives
 * [B, C]. The result is never null.
 */
fun List<FeedItem>.getT11Elements(amount: Int = 11): List<ArticleTeaser>? {
    var itemIndex = 0
    val targetIndex = indexOfFirst { item ->
        item is SectionItem && item.pointerCategoryID == "1"
    }

    val articleList: MutableList<ArticleTeaser> = mutableListOf()

    // itemIndex counts positions the same way indexOfFirst does, so it can be compared with
    // targetIndex.
    for (article in this) {
        // Items are taken only after the target section, and collection stops at the first later
        // SectionItem without a customTypeIdentifier.
        if (itemIndex > targetIndex) {
            if (article is SectionItem) {
                // Sections that have a customTypeIdentifier are passed over without ending the
                // collection.
                if (article.customTypeIdentifier == null) {
                    break
                }
            } else if (article is ArticleTeaser) {
                if (!article.isAdvertisment()) {
                    articleList.add(article)
                }
            }
        }
        itemIndex++
    }
    return articleList.take(amount)
}

/**
 * When TitleUtils returns elements, they are joined with newlines and each one gets a bullet span.
 * A null list returns the title unchanged, and any throwable is logged and also returns the
 * original title.
 */
private fun processTitle(title: String?): CharSequence? {
    return try {
        val processList = TitleUtils.getTitleElements(title)
        if (processList != null) {
            val processTitleString = processList.joinToString("\n")
            val spannableString = SpannableStringBuilder(processTitleString)
            var searchFrom = 0
            processList.forEach { t ->
                Timber.d("print $processTitleString $t ${processTitleString.indexOf(t)}")
                // Each element's range is found by searching the joined string, with elements
                // separated by "\n", from the end of the element before it.
                val startIndex = processTitleString.indexOf(t, searchFrom)
                // Moving the search start past each match gives repeated elements separate ranges:
                // ["a","a"] joined as "a\na" gets spans 0..1 and 2..3 rather than 0..1 twice.
                searchFrom = startIndex + t.length
                spannableString.setSpan(BulletSpan(), startIndex, startIndex + t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The plain BulletSpans are then replaced by ImprovedBulletSpan over the same recorded
            // ranges. Their 3 dp and 8 dp sizes are converted with the application context as
            // receiver.
            val spans = spannableString.getSpans(0, spannableString.length, BulletSpan::class.java)
            spans.forEach { span ->
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                spannableString.removeSpan(span)
                DiscoApplication.applicationComponent.provideContext().run {
                    // INCLUSIVE_EXCLUSIVE makes text inserted at an element's start fall inside
                    // its bullet span.
                    spannableString.setSpan(
                        ImprovedBulletSpan(
                            convertDpToPixels(3),
                            convertDpToPixels(8)
                        ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            spannableString
        } else {
            title
        }
    } catch (e: Throwable) {
        Timber.e(e)
        title
    }
}

/**
 * The ad's title becomes the lead and its headerText the title. A null or empty kickword becomes a
 * single space, and linkedElement is an empty ArticleTeaser.
 */
fun UnityTemplateAd.toUIArticleTeaserModel() = UIArticleTeaserModel(
    articleType = ArticleType.NativeAds,
    lead = this.title,
    backgroundImage = this.imageUrl,
    title = this.headerText,
    keyword = " ".takeIf { this.kickwordText.isNullOrEmpty() } ?: this.kickwordText,
    linkedElement = ArticleTeaser()
)

/**
 * Builds one teaser model, in which missing content fields fall back to false, null or the default
 * placeholder color. The time label and the live-feed flag both come from timeUtils, based on the
 * updated and published values.
 */
fun ArticleTeaser.transformArticleTeaserToSingleUIModel(
    provider: DiscoItemUIParametersProvider,
    searchText: String = "",
    isTimeHidden: Boolean = false
): UIArticleTeaserModel {
    val (timeLabel, isLiveFeed) = provider.timeUtils.getCategoryDateString(
        content?.updated, content?.published
    )
    val isPremium = content?.settings?.premium ?: false
    // These settings are strings, and toBoolean gives true only for "true" in any letter case.
    val isLiveStream = content?.settings?.live?.toBoolean() ?: false
    val isOpinion = content?.settings?.opinion?.toBoolean() ?: false

    val styleArticleType = getArticleTypeByStyle(content?.styles?.name, cellType)

    // Opinion articles keep only the Commentary type, so an opinion article with a Focus style
    // ends up with no type.
    val targetArticleType = if (!isOpinion) {
        styleArticleType
    } else {
        if (styleArticleType == ArticleType.Commentary) {
            styleArticleType
        } else null
    }

    // Images are hidden in "simple" cells unless the type is Commentary or Visual, and in "small"
    // cells unless it is Visual. For example, small with Commentary is hidden while simple with
    // Commentary is shown.
    val isImageHidden = if (cellType == "simple" &&
        (targetArticleType != ArticleType.Commentary && targetArticleType != ArticleType.Visual)
    ) {
        true
    } else if (cellType == "small" && targetArticleType != ArticleType.Visual) {
        true
    } else {
        false
    }

    // The lead is hidden for Commentary in small, simple or panorama cells and for Focus in
    // panorama cells; the result is inverted into isLeadVisible.
    val isContainerHidden = ((cellType == "small" || cellType == "simple" || cellType == "panorama")
            && targetArticleType
            == ArticleType.Commentary) || (targetArticleType == ArticleType.Focus
            && cellType == "panorama")

    // A teaser with readAt counts as visited unless isReadCategoryElement is true.
    val isItemVisited = readAt != null && isReadCategoryElement != true

    // The positional arguments must follow the constructor's parameter order. Live streams are
    // flagged on their own, so the live-feed flag is cleared for them. Time is shown when it is
    // neither hidden nor visited, and always for live streams. Offline mode reflects the last
    // known network state.
    return UIArticleTeaserModel(
        id,
        content?.lead,
        processTitle(content?.title),
        content?.titleHeader,
        clientdata?.community?.comments,
        content?.updated,
        content?.published,
        timeLabel,
        getTeaserBigImage(),
        getBigImageFocusPoint(),
        content?.image?.promcolor ?: DEFAULT_PLACE_HOLDER_COLOR,
        cellType,
        isImageHidden,
        this,
        targetArticleType,
        content?.authors,
        content?.image?.variants?.get("1600px")?.src,
        isPremium,
        isLiveFeed && !isLiveStream,
        isLiveStream,
        content?.settings?.breakingNews?.toBoolean() ?: false,
        isFocus = targetArticleType == ArticleType.Focus,
        isOpinion = isOpinion,
        articleIsRead = isItemVisited,
        searchText = searchText,
        kickwordName = content?.kickword?.name,
        iconAuthorUrl = getTeaserAuthorImage(),
        teaserAuthorFocusPoint = getTeaserAuthorFocusPoint(),
        embedUrl = content?.embedUrl,
        isLeadVisible = !isContainerHidden,
        isVideoInContent = content?.settings?.videoInContent?.toBoolean() ?: false,
        isPodcast = content?.settings?.podcast?.toBoolean() ?: false,
        isBookmarked = isBookmarked == true,
        isTimeVisible = (isTimeHidden != true && !isItemVisited) || isLiveStream,
        isOfflineMode = !provider.networkUtils.isNetworkAvailableLast,
        promotedTime = readAt?.toEpochMilli()
    )
}

/**
 * Each feed item maps to zero or more UI items, which are appended in feed order. The section and
 * briefing state persists across iterations, so reordering the input changes the output. The
 * result is never null.
 */
fun Collection<FeedItem>.transformArticleTeaserToUI(
    provider: DiscoItemUIParametersProvider,
    isShowBundlesInAllSections: Boolean = false,
    isTimeHidden: Boolean = false,
    isFrontFeed: Boolean = false
): List<DiscoFeedItem>? {
    // Remote-config category that marks a section as the news briefing.
    val newsBriefingCategoryId =
        provider.firebaseRemoteConfig.firebaseNewsBriefingCategoryInfo
    val result = mutableListOf<DiscoFeedItem>()
    var sectionItem: SectionItem? = null
    var newsBriefingSectionItem: SectionItem? = null
    // after the first page end, related content is never shown as a bundle
    var isFirstPageEnded = false
    forEach { data ->
        val articles: List<DiscoFeedItem> = when (data) {
            is FirstPageEndFeedItem -> {
                isFirstPageEnded = true
                listOf(DiscoFirstPageEndFeedItem())
            }
            is SectionItem -> {
                // The briefing section produces no row; it is remembered so that following teasers
                // become briefing headers. Non-custom sections with showTitle off also produce no
                // row but still set sectionItem for the layout check.
                if (data.pointerCategoryID != null &&
                    data.pointerCategoryID == newsBriefingCategoryId?.categoryId
                ) {
                    sectionItem = data
                    newsBriefingSectionItem = data
                    emptyList()
                } else if (data.subtype != "custom" && !data.showTitle) {
                    newsBriefingSectionItem = null
                    sectionItem = data
                    emptyList()
                } else {
                    newsBriefingSectionItem = null
                    sectionItem = data
                    // The category id falls back to customTypeIdentifier when the section has no
                    // pointer id.
                    listOf(
                        UISectionItem(
                            sectionItem = data,
                            categoryId = data.pointerCategoryID ?: data.customTypeIdentifier
                        )
                    )
                }
            }
            is ArticleTeaser -> {
                // Turns off bundling by mutating the teaser's relatedContent. This happens after
                // the first page end, or, unless bundles are allowed in all sections, when the
                // current layout is neither topBalanced nor topUnbalanced, which includes the case
                // of no section yet.
                if (isFirstPageEnded || (!isShowBundlesInAllSections
                            && sectionItem?.layout != "topBalanced"
                            && sectionItem?.layout != "topUnbalanced")
                ) {
                    data.content?.relatedContent?.displayAsBundle = false
                }
                val modifiedTeasersUiList = data.transformArticleTeaserUI(
                    provider = provider,
                    isTimeHidden = isTimeHidden
                ).map<UIArticleTeaserModel, DiscoFeedItem> { teasersUiModel ->
                    val embedUrl = teasersUiModel.embedUrl
                    // A model is wrapped as an embed teaser only when it has an embed URL, is a
                    // big item, shows its image and is not Focus. The wrapper uses the iframe
                    // template from the assets cache and clears isFocus.
                    if (embedUrl.isNullOrEmpty() || !teasersUiModel.isBigItem || teasersUiModel.isImageHidden || teasersUiModel.isFocus) {
                        teasersUiModel
                    } else {
                        DiscoUIArticleEmbedTeaser(
                            teaser = teasersUiModel.copy(
                                isFocus = false
                            ),
                            iframeTeaser = ExternalLinkTeaser(
                                provider.assetsDataManager?.getValueFromCache("article_teaser_iframe_template.html"),
                                null,
                                null,
                                true,
                                teasersUiModel.embedUrl
                            )
                        )
                    }
                }
                // While a briefing section is active, the teaser's whole output, bundle rows
                // included, is replaced by one header built from its first model. If that model
                // links to an advertisement, the briefing state is cleared and the teaser yields
                // nothing. Because the state stays set after a header is built, each later teaser
                // up to the next section also becomes a header.
                if (newsBriefingSectionItem == null || modifiedTeasersUiList.isEmpty()) {
                    modifiedTeasersUiList
                } else {
                    // Unwraps an embed teaser to its inner model; otherwise the first element is
                    // cast directly.
                    val firstElementFromTeasers = (modifiedTeasersUiList[0] as? DiscoUIArticleEmbedTeaser)?.teaser
                        ?: modifiedTeasersUiList[0] as UIArticleTeaserModel
                    if (firstElementFromTeasers.linkedElement.isAdvertisment()) {
                        newsBriefingSectionItem = null
                        emptyList()
                    } else {
                        // Theme colors come from remote config, and a null theme leaves both
                        // colors null.
                        val firebaseNewsBriefingThemeBaseOnDarkStatus =
                            provider.firebaseRemoteConfig.firebaseNewsBriefingThemeBaseOnDarkStatus
                        listOf(
                            DiscoNewsBriefingHeader(
                                title = newsBriefingSectionItem.title,
                                lead = processTitle(firstElementFromTeasers.lead),
                                article = firstElementFromTeasers,
                                textColor = firebaseNewsBriefingThemeBaseOnDarkStatus?.textColor,
                                backgroundColor =
                                firebaseNewsBriefingThemeBaseOnDarkStatus?.backgroundColor
                            )
                        )
                    }
                }
            }
            is NativeAdTeaser -> listOf(
                DiscoNativeAdTeaser(
                    linkedElement = data
                )
            )
            is MoreArticlesItem -> listOf(
                DiscoReadMoreItem(
                    categoryId = data.categoryId
                )
            )
            is TagItem -> {
                // A tag is shown when it has an image, a title or a description. Its image and
                // focus point come from the "fix512x410px" variant.
                if (data.imageVariant != null || data.title.isNullOrEmpty().not() || data.description.isNullOrEmpty()
                        .not()
                ) {
                    listOf(
                        DiscoTagItem(
                            itemData = data,
                            imageUrl = data.imageVariant?.variants?.get("fix512x410px")?.src,
                            backgroundPlaceholderColor = data.imageVariant
                                ?.promcolor,
                            backgroundImageFocusPoint = data.imageVariant?.variants?.get("fix512x410px")?.focusPoint
                        )
                    )
                } else {
                    emptyList()
                }
            }
            is AuthorItem -> buildAuthorItem(provider, data)
            else -> listOf(DiscoExternalLinkTeaser((data as ExternalLinkTeaser)))
        }
        result.addAll(articles)
    }
    return result
}

/**
 * An ArticleTeaser is not a Collection, so this call resolves to the ArticleTeaser overload below.
 */
private fun ArticleTeaser.transformArticleTeaserUI(
    provider: DiscoItemUIParametersProvider,
    isTimeHidden: Boolean = false
) = transformArticleTeaserToUI(provider, isTimeHidden)

/**
 * Returns the single model, or a bundle made of the main model plus related rows. A bundle is
 * built only when displayAsBundle is true, the cell is neither panorama nor small, it is not a
 * simple cell with Commentary, and the type is not Visual.
 */
fun ArticleTeaser.transformArticleTeaserToUI(
    provider: DiscoItemUIParametersProvider,
    isTimeHidden: Boolean
): List<UIArticleTeaserModel> {
    val teasersListResult = mutableListOf<UIArticleTeaserModel>()
    val articleTeaserUiModel = transformArticleTeaserToSingleUIModel(
        provider = provider,
        isTimeHidden = isTimeHidden
    )
    if (content?.relatedContent != null &&
        content?.relatedContent?.displayAsBundle == true
        && articleTeaserUiModel.cellType != "panorama"
        && articleTeaserUiModel.cellType != "small"
        && (articleTeaserUiModel.cellType != "simple" || articleTeaserUiModel.articleType != ArticleType.Commentary)
        && articleTeaserUiModel.articleType != ArticleType.Visual
    ) {
        // The bundle's main teaser is marked as related content, and its lead is also hidden in
        // simple and regular cells.
        val model = articleTeaserUiModel.copy(
            isRelatedContent = true,
            isLeadVisible = articleTeaserUiModel.isLeadVisible && articleTeaserUiModel.cellType != "simple" && articleTeaserUiModel.cellType != "regular"
        )
        teasersListResult.add(model)

        // Each related item is turned into an ArticleTeaser together with this teaser, then
        // restyled as a small, image-less StoryBundle row that takes the main model's focus flag.
        content?.relatedContent?.content?.forEachIndexed { index, relatedArticleItem ->
            if (index <= MAX_STORY_BUNDLE_ELEMENT_INDEX) {
                val itemModel = relatedArticleItem.toArticleTeaser(this)
                    .transformArticleTeaserToSingleUIModel(
                        provider,
                        isTimeHidden = isTimeHidden
                    )
                // isUpdatedAtVisible marks the last bundle row. With three related items, rows 0
                // and 1 are built and row 1 shows it; with one related item, row 0 shows it.
                itemModel.copy(
                    backgroundPlaceholderColor = if (model.articleType == ArticleType.Visual) "#000000" else null,
                    cellType = "small",
                    isImageHidden = true,
                    articleType = ArticleType.StoryBundle,
                    isFocus = model.isFocus,
                    isUpdatedAtVisible = content!!.relatedContent!!.content!!.size - 1 == index || index == MAX_STORY_BUNDLE_ELEMENT_INDEX,
                    bundleElementIndex = index
                ).let(teasersListResult::add)
            }
        }
        return teasersListResult
    }
    teasersListResult.add(articleTeaserUiModel)
    return teasersListResult
}
