/*
 * Parser bound to the path "/app_widget_added" that answers with a boolean wrapping
 * PortalWidget.hasInstalledWidgets for the context; the matcher and account are ignored.
 */
package ru.pelraro.logic.markdown.parser

import android.content.Context
import ru.pelraro.logic.markdown.variable.BooleanVariable
import ru.pelraro.logic.markdown.variable.Variable
import ru.pelraro.search.portalwidget.PortalWidget
import java.util.regex.Matcher

class AppWidgetAdded(context: Context) : RegexParserWithContext(NAME, context) {

    override fun createVariable(matcher: Matcher?): Variable? {
        return BooleanVariable(PortalWidget.hasInstalledWidgets(context))
    }

    companion object {
        private const val NAME = "/app_widget_added"
    }
}
