/*
 * Assembles the survey page address. It starts from the configured URL when one is given,
 * otherwise from an https URL on the app's web host with the path feedback/nps. It then appends
 * fixed survey parameters plus the device locale and whether dark theme is active.
 */
package ru.pelraro.survey.webview

import android.content.Context
import android.net.Uri
import com.fly.app.mail.R
import java.util.Locale
import ru.pelraro.util.DarkThemeUtils

class UrlConstructorImpl(
    private val context: Context,
    private val webviewUrl: String?
) : UrlConstructor {

    override fun createUrl(
        email: String?, surveyId: String,
        questionId: Int?, questionAnswer: String?
    ): String {

        // The scheme, authority and path calls bind to the Uri.Builder() fallback only, so a given
        // webviewUrl keeps its own host and path and only gains query parameters.
        val builder = webviewUrl?.let { Uri.parse(it).buildUpon() } ?: Uri.Builder()
            .scheme("https")
            .authority(context.getString(R.string.webview_base_host))
            .appendPath("feedback")
            .appendPath("nps")
        return builder
            .appendQueryParameter("email", email)
            .appendQueryParameter("id", surveyId)
            .appendQueryParameter("mode", "webview")
            .appendQueryParameter("type", "csat")
            .appendQueryParameter("csatV2", "1")
            .appendQueryParameter("locale", Locale.getDefault().toString())
            .appendQueryParameter("darkTheme", if (DarkThemeUtils.isContextDarkThemeActive(context)) "1" else "0")
            .appendQueryParameter("project", "andmail")
            .apply {
                // Both values must be present; if only one is given, neither question_id nor
                // answer is added.
                if (questionId != null && questionAnswer != null) {
                    appendQueryParameter("question_id", questionId.toString())
                        .appendQueryParameter("answer", questionAnswer)
                }
            }.build().toString()
    }

}
