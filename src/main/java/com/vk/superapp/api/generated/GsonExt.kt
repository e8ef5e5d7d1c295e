/*
 * Gson extensions that read the API's wrapper object and return only its response field, typed
 * through the reified T.
 */
package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader

inline fun <reified T> Gson.parse(reader: JsonReader): T = fromJson<RootResponseDto<T>>(reader, TypeToken.getParameterized(RootResponseDto::class.java, T::class.java).type).response

/**
 * Nests a List<T> type token inside the wrapper so list elements deserialize as T rather than
 * generic maps.
 */
inline fun <reified T> Gson.parseList(reader: JsonReader): List<T> = fromJson<RootResponseDto<List<T>>>(reader, TypeToken.getParameterized(RootResponseDto::class.java, TypeToken.getParameterized(List::class.java, T::class.java).type).type).response
