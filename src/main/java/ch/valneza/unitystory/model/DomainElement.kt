package ch.valneza.unitystory.model

/** A story text element (paragraph, title...) ready to be rendered. */
data class DomainElement(val type: String?, val text: String)
