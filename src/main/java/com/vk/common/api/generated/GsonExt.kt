/*
 * Reads an answer wrapped as {"response": ...} and returns only the inner value. The Gson type is
 * built at runtime from the reified T.
 */
package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader

inline fun <reified T> Gson.parse(reader: JsonReader): T {
    val parameterizedType = TypeToken.getParameterized(
        RootResponseDto::class.java,
        T::class.java
    ).type
    val root: RootResponseDto<T> = fromJson(reader, parameterizedType)
    return root.response
}

inline fun <reified T> Gson.parseList(reader: JsonReader): List<T> {
    // Nests List<T> inside the root type, so an answer like {"response": [a, b]} yields a list of
    // two T.
    val parameterizedType = TypeToken.getParameterized(
        RootResponseDto::class.java,
        TypeToken.getParameterized(
            List::class.java,
            T::class.java
        ).type
    ).type
    val root: RootResponseDto<List<T>> = fromJson(reader, parameterizedType)
    return root.response
}
