/*
 * A feed row for an external-link teaser. Two rows match, as items and as content, when their
 * teasers are equal.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.ExternalLinkTeaser

data class DiscoExternalLinkTeaser(val teaser: ExternalLinkTeaser) : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem) = oldItem == this
}
