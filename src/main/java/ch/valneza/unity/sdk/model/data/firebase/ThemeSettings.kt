package ch.valneza.unity.sdk.model.data.firebase

/** Colours of a themed element, as ARGB ints. */
class ThemeSettings(val textColor: Int? = null, val backgroundColor: Int? = null)
