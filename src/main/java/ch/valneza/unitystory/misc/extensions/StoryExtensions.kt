package ch.valneza.unitystory.misc.extensions

import ch.valneza.unity.sdk.model.domain.BioElement
import ch.valneza.unitystory.model.DomainElement

/** Fills the placeholder [key] of a template. */
fun String.replaceKey(key: String, value: String) = replace(key, value)

/** Elements with text, keeping only the given types (all types when null). */
fun List<BioElement>.toDomainList(types: Set<String>?): List<DomainElement> =
    filter { !it.text.isNullOrEmpty() && (types == null || it.type in types) }
        .map { DomainElement(it.type, it.text!!) }
