/*
 * Handles failures to open a link. Every error is logged with the uri and open mode, and then a
 * user message may be shown. In custom tab mode, only a missing handler app produces a message,
 * and it names the link scheme. In browser mode, a no-browser message is shown whatever the error.
 * Messages go through an activity executor when the context is an activity, and otherwise through
 * an application-context executor.
 */
package ru.pelraro.logic.chrometabs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri

import com.fly.app.mail.R

import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.webcomponent.chrometabs.CustomTabErrorProcessor
import ru.pelraro.webcomponent.chrometabs.OpenMode

@LogConfig(logTag = "CustomTabErrorProcessorImpl")
class CustomTabErrorProcessorImpl : CustomTabErrorProcessor {

    companion object {
        private val log = Log.getLog(CustomTabErrorProcessorImpl::class.java)
    }

    private fun showMessage(context: Context, msg: String) {
        if (context is Activity) {
            ActivityContextExecutor(context).showError(msg)
        } else {
            AppContextExecutor(context).showError(msg)
        }
    }

    private fun showNoAppError(uri: Uri, context: Context) {
        // A uri without a scheme shows nothing, because the message needs the scheme as its format
        // argument.
        uri.scheme?.let {
            showMessage(
                context,
                context.getString(R.string.no_app_to_open_link).format(it)
            )
        }
    }

    override fun onError(context: Context, uri: Uri, openMode: OpenMode, error: Throwable) {
        log.e("Custom tab open error: uri=$uri openMode=$openMode", error)
        when (openMode) {
            OpenMode.CUSTOM_TAB -> {
                when (error) {
                    is ActivityNotFoundException -> showNoAppError(uri, context)
                }
            }
            OpenMode.BROWSER -> {
                showMessage(
                    context,
                    context.getString(R.string.no_browser_to_open_link)
                )
            }
        }
    }
}
