package com.vk.stat.sak.scheme

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/*
 * Utility methods for optional and nullable properties
 */

/*
 * Fields without type
 */

fun JsonObject.optChar(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asChar

/**
 * Missing or JSON null gives null. Other values go through Gson's as-getters, which can throw on a
 * mismatched type.
 */
fun JsonObject.optBoolean(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asBoolean

fun JsonObject.optByte(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asByte

fun JsonObject.optShort(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asShort

fun JsonObject.optInt(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asInt

fun JsonObject.optLong(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asLong

fun JsonObject.optFloat(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asFloat

fun JsonObject.optDouble(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asDouble

fun JsonObject.optString(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString

/*
 * Fields with type
 */

/**
 * Parses the string value of the property as [T], or returns null when it is missing or JSON null
 */
inline fun <reified T> JsonObject.optObject(name: String, gson: Gson): T? =
    get(name)?.takeIf { !it.isJsonNull }?.asString?.let { gson.fromJson(it, T::class.java) }

/**
 * Like [optObject], but resolves generic types through [TypeToken]
 */
inline fun <reified T> JsonObject.optParametrizedObject(name: String, gson: Gson): T? =
    get(name)?.takeIf { !it.isJsonNull }?.let { gson.fromJson(get(name).asString, object : TypeToken<T>() {}.type) }

/*
 * Utility methods for required and not-nullable properties
 */

val JsonElement.asChar: Char
    get() = asCharacter

/**
 * A missing property throws NullPointerException and JSON null throws from the getter; use the opt
 * variants when either can occur.
 */
fun JsonObject.getChar(name: String) = get(name).asChar

fun JsonObject.getBoolean(name: String) = get(name).asBoolean

fun JsonObject.getByte(name: String) = get(name).asByte

fun JsonObject.getShort(name: String) = get(name).asShort

fun JsonObject.getInt(name: String) = get(name).asInt

fun JsonObject.getLong(name: String) = get(name).asLong

fun JsonObject.getFloat(name: String) = get(name).asFloat

fun JsonObject.getDouble(name: String) = get(name).asDouble

fun JsonObject.getString(name: String): String = get(name).asString

/**
 * The property must hold JSON text inside a string, for example "{\"a\":1}", which is parsed a
 * second time.
 */
inline fun <reified T> JsonObject.getObject(name: String, gson: Gson): T =
    gson.fromJson(get(name).asString, T::class.java)

/**
 * TypeToken keeps generic arguments such as List<String>, which T::class.java would erase.
 */
inline fun <reified T> JsonObject.getParametrizedObject(name: String, gson: Gson): T =
    gson.fromJson(get(name).asString, object : TypeToken<T>() {}.type)
