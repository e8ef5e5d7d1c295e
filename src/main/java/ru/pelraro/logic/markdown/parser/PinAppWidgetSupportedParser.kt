/*
 * Answers /pin_app_widget_supported with whether AppWidgetManager reports that requests to pin app
 * widgets are supported.
 */
package ru.pelraro.logic.markdown.parser

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import java.util.regex.Matcher

class PinAppWidgetSupportedParser(context: Context) : RegexParserWithContext(PATTERN, context) {

    @SuppressLint("NewApi")
    override fun createVariable(matcher: Matcher?): Variable? {
        // isRequestPinAppWidgetSupported exists only from API 26 (Android O), so older devices get
        // false without touching AppWidgetManager. This SDK check is what keeps the NewApi
        // suppression valid.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) BooleanVariable(false)
        else BooleanVariable(AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported)

    }

    companion object {
        private const val PATTERN = "/pin_app_widget_supported"
    }

}
