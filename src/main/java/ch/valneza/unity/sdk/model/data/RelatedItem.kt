package ch.valneza.unity.sdk.model.data

import ch.valneza.unity.sdk.model.domain.ArticleContent
import ch.valneza.unity.sdk.model.domain.ArticleTeaser

/** An article a teaser links as related content (a bundle member). */
data class RelatedItem(val id: String? = null, val content: ArticleContent? = null)

/** The related article as a teaser of its own, laid out and read-marked like its parent. */
fun RelatedItem.toArticleTeaser(parent: ArticleTeaser) = ArticleTeaser(
    id = id,
    cellType = parent.cellType,
    content = content,
    isReadCategoryElement = parent.isReadCategoryElement
)
