package ch.valneza.disco.misc.utils

import ch.valneza.unitystory.model.DomainElement

class ListElementsBuilder {
    /** The elements as article HTML, one paragraph each. */
    fun produceHtmlFromElements(elements: List<DomainElement>?): CharSequence? =
        elements?.joinToString("") { "<p class=\"article-paragraph\">${it.text}</p>" }
}
