package ch.valneza.disco.model

import ch.valneza.unity.sdk.model.domain.FeedItem

/** Marks where the feed's first page ends. */
class FirstPageEndFeedItem : FeedItem
