/*
 * Models a category feed as Gson reads it. The items list goes through FeedItemsDeserializer,
 * while newsticker uses Gson's default reading of ArticleTeaser. For each JSON entry, the
 * deserializer picks a concrete FeedItem class from its "type" string. It then hands the entry
 * back to Gson's context to fill that class.
 */
package ch.valneza.disco.model.data

import ch.valneza.disco.model.FirstPageEndFeedItem
import ch.valneza.unity.sdk.model.domain.ArticleTeaser
import ch.valneza.unity.sdk.model.domain.AuthorItem
import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser
import ch.valneza.unity.sdk.model.domain.FeedItem
import ch.valneza.unity.sdk.model.domain.MoreArticlesItem
import ch.valneza.unity.sdk.model.domain.NativeAdTeaser
import ch.valneza.unity.sdk.model.domain.SectionItem
import ch.valneza.unity.sdk.model.domain.TagItem

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter

import java.lang.reflect.Type

/** The feed of a category: its entries and the ticker's teasers. */
class FeedResponse(
    @JsonAdapter(FeedItemsDeserializer::class) val items: List<FeedItem>? = null,
    val newsticker: List<ArticleTeaser>? = null
)

/** Reads each entry as the class its "type" names; entries of unknown types are left out. */
class FeedItemsDeserializer : JsonDeserializer<List<FeedItem>> {
    /**
     * Expects a JSON array of objects; a non-array, or an entry that is not an object, throws. An
     * entry with type "tag" becomes a TagItem. One with no type, or an unlisted type, is dropped,
     * so the result can be shorter than the input.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        json.asJsonArray.mapNotNull { item ->
            TYPES[item.asJsonObject["type"]?.asString]?.let { context.deserialize<FeedItem>(item, it) }
        }

    private companion object {
        val TYPES = mapOf(
            "section" to SectionItem::class.java,
            "article" to ArticleTeaser::class.java,
            "nativeAd" to NativeAdTeaser::class.java,
            "moreArticles" to MoreArticlesItem::class.java,
            "tag" to TagItem::class.java,
            "author" to AuthorItem::class.java,
            "externalLink" to ExternalLinkTeaser::class.java,
            "firstPageEnd" to FirstPageEndFeedItem::class.java
        )
    }
}
