package ch.valneza.unity.ui.misc.extensions.model

import ch.valneza.unity.sdk.model.domain.ArticleTeaser

/** Paid content (an advertorial) that the feed shows as a teaser. */
fun ArticleTeaser.isAdvertisment() = content?.styles?.name == "advertorial"
