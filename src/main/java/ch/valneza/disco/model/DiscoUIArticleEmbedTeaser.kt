package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser

/** A big teaser that plays its embed ([iframeTeaser]) in place of the image. */
data class DiscoUIArticleEmbedTeaser(val teaser: UIArticleTeaserModel, val iframeTeaser: ExternalLinkTeaser) : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem) = oldItem == this
}
