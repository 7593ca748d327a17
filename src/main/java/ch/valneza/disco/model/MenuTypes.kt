package ch.valneza.disco.model

/** The menu types the app shows; the names are the API's. */
enum class MenuTypes { SITEMAP, TOP_NAVIGATION }
