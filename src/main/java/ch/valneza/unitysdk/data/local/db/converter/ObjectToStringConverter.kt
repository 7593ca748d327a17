package ch.valneza.unitysdk.data.local.db.converter

import com.google.gson.Gson
import java.lang.reflect.Type

/** Turns stored JSON strings into objects; an empty string gives null. */
class ObjectToStringConverter {
    private val gson = Gson()

    fun fromString(value: String, type: Type): Any? = gson.fromJson(value, type)
}
