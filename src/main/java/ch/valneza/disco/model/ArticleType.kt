package ch.valneza.disco.model

/** How a teaser is styled; [category] is the API's style name. */
enum class ArticleType(val category: String) {
    Focus("focus"),
    Commentary("commentary"),
    Visual("visual"),
    NativeAds("nativeAds"),
    StoryBundle("storyBundle")
}
