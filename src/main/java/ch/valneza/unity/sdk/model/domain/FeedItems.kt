/*
 * Models of the news API's feed. Each kind of entry implements the FeedItem marker, and every
 * constructor parameter has a default, so any model can be built from partial data. ArticleTeaser
 * wraps an ArticleContent tree of image variants, authors, settings and related items. The
 * teaser's getters walk that tree to pick fixed image sizes.
 */
package ch.valneza.unity.sdk.model.domain

import ch.valneza.unity.sdk.model.data.RelatedItem

import java.time.Instant

/** An entry of a feed, as the API sends it. */
interface FeedItem

/**
 * readAt is declared in the body, so the data-class equals, hashCode and copy ignore it. Two
 * teasers that differ only in readAt compare equal, and a copy starts with readAt null.
 */
data class ArticleTeaser(
    val id: String? = null,
    val cellType: String? = null,
    val content: ArticleContent? = null,
    val clientdata: ClientData? = null,
    val isReadCategoryElement: Boolean? = null,
    val isBookmarked: Boolean? = null
) : FeedItem {
    // Set locally from the reading history, never sent by the API.
    @Transient
    var readAt: Instant? = null

    /**
     * Looks up the "800px" entry of the article image's variants. It gives null when content,
     * image, variants or that key is missing.
     */
    private fun bigImage() = content?.image?.variants?.get("800px")
    /**
     * Does the same for the first author's image at "400px". An empty authors list gives null
     * through firstOrNull.
     */
    private fun authorImage() = content?.authors?.firstOrNull()?.imageVariant?.variants?.get("400px")

    /**
     * Each getter repeats the lookup. For example, variants {"800px": Variant(src = "a.jpg")} give
     * "a.jpg" here and a null focus point on the next line, because that Variant has none.
     */
    fun getTeaserBigImage() = bigImage()?.src
    fun getBigImageFocusPoint() = bigImage()?.focusPoint
    fun getTeaserAuthorImage() = authorImage()?.src
    fun getTeaserAuthorFocusPoint() = authorImage()?.focusPoint
}

/**
 * Dates stay strings as sent; nothing here parses them.
 */
data class ArticleContent(
    val title: String? = null,
    val titleHeader: String? = null,
    val lead: String? = null,
    val published: String? = null,
    val updated: String? = null,
    val embedUrl: String? = null,
    val authors: List<AuthorItem>? = null,
    val kickword: Kickword? = null,
    val styles: Styles? = null,
    val image: ImageVariant? = null,
    val settings: Settings? = null,
    val relatedContent: RelatedContent? = null
)

data class Kickword(val name: String? = null)

data class Styles(val name: String? = null)

data class ClientData(val community: Community? = null)

data class Community(val comments: Int? = null)

/**
 * premium is a Boolean, while the other flags are kept as strings.
 */
data class Settings(
    val premium: Boolean? = null,
    val live: String? = null,
    val opinion: String? = null,
    val breakingNews: String? = null,
    val videoInContent: String? = null,
    val podcast: String? = null
)

/**
 * displayAsBundle is a var, so it can be changed after construction while content stays fixed.
 */
data class RelatedContent(var displayAsBundle: Boolean? = null, val content: List<RelatedItem>? = null)

/**
 * variants is keyed by size label, such as the "800px" and "400px" keys that ArticleTeaser reads.
 */
data class ImageVariant(val promcolor: String? = null, val variants: Map<String, Variant>? = null)

data class Variant(val src: String? = null, val focusPoint: FocusPoint? = null)

/** The point of an image to keep in view when it is cropped, as fractions of its size. */
data class FocusPoint(val x: Float = 0.5f, val y: Float = 0.5f)

/**
 * showTitle defaults to true, so a section shows its title unless it is built with false.
 */
data class SectionItem(
    val title: String? = null,
    val pointerCategoryID: String? = null,
    val customTypeIdentifier: String? = null,
    val subtype: String? = null,
    val showTitle: Boolean = true,
    val layout: String? = null
) : FeedItem

/**
 * The first author's imageVariant supplies the teaser's author image and focus point.
 */
data class AuthorItem(
    val firstName: String? = null,
    val lastName: String? = null,
    val imageVariant: ImageVariant? = null,
    val description: String? = null,
    val longBio: Bio? = null,
    val shorBio: Bio? = null
) : FeedItem

data class Bio(val text: String? = null, val elements: List<BioElement>? = null)

data class BioElement(val type: String? = null, val text: String? = null)

data class TagItem(val title: String? = null, val description: String? = null, val imageVariant: ImageVariant? = null) : FeedItem

data class MoreArticlesItem(val categoryId: String? = null) : FeedItem

/**
 * isEmbed defaults to false.
 */
data class ExternalLinkTeaser(
    val htmlTemplate: String? = null,
    val title: String? = null,
    val lead: String? = null,
    val isEmbed: Boolean = false,
    val url: String? = null
) : FeedItem

/**
 * title is the only constructor field, so equality compares only the title.
 */
data class NativeAdTeaser(val title: String? = null) : FeedItem {
    /**
     * Gives the same answer as equals, since title is the only field compared.
     */
    fun areContentTheSame(other: NativeAdTeaser) = title == other.title
}
