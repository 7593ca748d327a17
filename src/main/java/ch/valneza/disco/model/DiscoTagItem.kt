/*
 * A feed row for a tag, with its background image, placeholder colour and focus point. Both diff
 * checks come down to data-class equality.
 */
package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.FocusPoint
import ch.valneza.unity.sdk.model.domain.TagItem

data class DiscoTagItem(
    val itemData: TagItem,
    val imageUrl: String?,
    val backgroundPlaceholderColor: String?,
    val backgroundImageFocusPoint: FocusPoint?
) : DiscoFeedItem() {

    override fun areContentTheSame(oldItem: DiscoFeedItem) = oldItem == this
}
