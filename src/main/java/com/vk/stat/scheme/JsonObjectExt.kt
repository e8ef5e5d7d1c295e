/*
 * Typed readers for JsonObject members. The get variants fail when the member is missing or JSON
 * null, while the opt variants return null in either case. The object readers expect the member to
 * hold a JSON string whose text is itself JSON, and the passed Gson parses that text into T.
 */
package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * The anonymous TypeToken subclass keeps T's type arguments, so T = List<Int> with member text
 * "[1,2]" yields two Ints. getObject uses T::class.java instead and loses those arguments.
 */
inline fun <reified T> JsonObject.getParametrizedObject(name: String, gson: Gson): T {
    return gson.fromJson(get(name).asString, object : TypeToken<T>() {}.type)
}

/**
 * Checks for absence and JSON null first, then calls get(name) again for the actual read.
 */
inline fun <reified T> JsonObject.optParametrizedObject(name: String, gson: Gson): T? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.let {
        gson.fromJson(get(name).asString, object : TypeToken<T>() {}.type)
    }
}

inline fun <reified T> JsonObject.getObject(name: String, gson: Gson): T {
    return gson.fromJson(get(name).asString, T::class.java)
}

/**
 * Gson's asCharacter takes the first character of the element's string form, so "ab" reads as 'a'.
 */
val JsonElement.asChar: Char
    get() = asCharacter

fun JsonObject.getChar(name: String): Char {
    return get(name).asChar
}

inline fun <reified T> JsonObject.optObject(name: String, gson: Gson): T? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.let {
        gson.fromJson(it.asString, T::class.java)
    }
}

fun JsonObject.getBoolean(name: String): Boolean {
    return get(name).asBoolean
}

fun JsonObject.optBoolean(name: String): Boolean? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asBoolean
}

fun JsonObject.optChar(name: String): Char? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asChar
}

fun JsonObject.getInt(name: String): Int {
    return get(name).asInt
}

/**
 * A member given as the string "12" still parses to 12, because Gson parses non-numeric primitives
 * from their text.
 */
fun JsonObject.optInt(name: String): Int? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asInt
}

fun JsonObject.getLong(name: String): Long {
    return get(name).asLong
}

fun JsonObject.optLong(name: String): Long? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asLong
}

fun JsonObject.optFloat(name: String): Float? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asFloat
}

fun JsonObject.optDouble(name: String): Double? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asDouble
}

fun JsonObject.optByte(name: String): Byte? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asByte
}

fun JsonObject.optShort(name: String): Short? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asShort
}

fun JsonObject.getFloat(name: String): Float {
    return get(name).asFloat
}

fun JsonObject.getDouble(name: String): Double {
    return get(name).asDouble
}

fun JsonObject.getByte(name: String): Byte {
    return get(name).asByte
}

fun JsonObject.getShort(name: String): Short {
    return get(name).asShort
}

/**
 * Returns the element's string form, so a numeric member 5 reads as "5"; an object member throws.
 */
fun JsonObject.getString(name: String): String {
    return get(name).asString
}

fun JsonObject.optString(name: String): String? {
    return get(name)?.takeUnless(JsonElement::isJsonNull)?.asString
}
