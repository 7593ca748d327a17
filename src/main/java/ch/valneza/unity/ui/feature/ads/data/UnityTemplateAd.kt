package ch.valneza.unity.ui.feature.ads.data

/** A native ad delivered as template texts and an image, shown like a teaser. */
data class UnityTemplateAd(
    val title: String? = null,
    val headerText: String? = null,
    val kickwordText: String? = null,
    val imageUrl: String? = null
)
