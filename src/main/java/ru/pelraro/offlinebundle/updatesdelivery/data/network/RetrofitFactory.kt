/*
 * Builds a Retrofit instance with Gson conversion over an OkHttp client that logs full bodies and
 * uses 60-second connect, write and read timeouts.
 */
package ru.pelraro.offlinebundle.updatesdelivery.data.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    private fun createLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        return interceptor
    }

    private fun createClient(interceptors: List<Interceptor>): OkHttpClient {

        // The logging interceptor is added first, so it runs ahead of the caller's interceptors,
        // which follow in list order.
        val builder = OkHttpClient.Builder().addInterceptor(createLoggingInterceptor())
            .connectTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)

        interceptors.forEach { builder.addInterceptor(it) }

        return builder.build()
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit; nothing is cached here.
     */
    fun createRetrofit(interceptors: List<Interceptor>): Retrofit {

        // Requests pass full URLs, so the base URL is only a placeholder
        return Retrofit.Builder()
            .client(createClient(interceptors))
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("http://localhost/")
            .build()
    }
}
