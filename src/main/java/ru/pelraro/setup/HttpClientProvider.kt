/*
 * Holds one factory function that takes an Android context and returns a nullable OkHttp client.
 */
package ru.pelraro.setup

import android.content.Context

import okhttp3.OkHttpClient

object HttpClientProvider {
    fun createOkHttpClient(context: Context): OkHttpClient? = null
}
