package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.NativeAdTeaser

/**
 * A wrapper of [NativeAdTeaser] with additional flag [isCollapsed] indicating if the native ad is collapsed
 */
data class DiscoNativeAdTeaser(var linkedElement: NativeAdTeaser, var isCollapsed: Boolean = false) : DiscoFeedItem() {

    /**
     * Only the wrapped teaser is compared; isCollapsed is ignored, so collapsing alone changes
     * nothing.
     */
    override fun areContentTheSame(oldItem: DiscoFeedItem): Boolean {
        return oldItem is DiscoNativeAdTeaser && oldItem.linkedElement.areContentTheSame(linkedElement)
    }
}
