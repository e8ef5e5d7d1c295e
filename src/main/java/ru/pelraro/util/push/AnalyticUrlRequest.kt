package ru.pelraro.util.push

import android.content.Context
import ru.pelraro.util.log.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Calls the analytics URL that came with a push, once, in the background; the answer is ignored.
 */
object AnalyticUrlRequest {

    private val log = Log.getLog(AnalyticUrlRequest::class.java)
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(context: Context, url: String) {
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = TIMEOUT_MS
                    connection.readTimeout = TIMEOUT_MS
                    log.d("Analytic url request finished with ${connection.responseCode}")
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                log.w("Analytic url request failed", e)
            } catch (e: IllegalArgumentException) {
                log.w("Bad analytic url", e)
            }
        }
    }

    private const val TIMEOUT_MS = 15000
}
