package ch.valneza.unity.sdk.model.data

/** One answer a reader can give when rating a story. */
class ContentRating(val title: String)
