/*
 * Turns the new-actions drawer section of a DTO config into Configuration.NewActionsConfig. map
 * reads from.newActionsDrawer once and copies its flags and contactsCount straight across. It
 * hands the nested parts to private helpers: the email-to-myself style, the per-app action lists
 * and the actions view type. Every string-to-enum helper matches one fixed literal and maps
 * anything else to a fallback constant, so unknown values never throw.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTONewActionsMapper : DTOMapper<DTOConfiguration.Config, Configuration.NewActionsConfig> {

    override fun map(from: DTOConfiguration.Config): Configuration.NewActionsConfig {
        val drawer = from.newActionsDrawer

        // Arguments are positional, so their order must follow the NewActionsConfig constructor
        // exactly.
        return Configuration.NewActionsConfig(
            drawer.isEnabled,
            drawer.isCreateNewTaskEnabled,
            drawer.isCreateNewEventEnabled,
            drawer.contactsCount,
            buildActionsByApp(drawer.appsNameToActions),
            mapEmailToMyselfStyle(drawer.emailToMyselfStyle),
            parseActionsStyle(drawer.actionsViewType)
        )
    }

    /**
     * parseEmailStyle is used for both iconStyle and titleTextColor. A null, empty or
     * whitespace-only iconTint such as "  " becomes null, while any other tint string passes
     * through as is.
     */
    private fun mapEmailToMyselfStyle(from: DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle) =
        Configuration.NewActionsConfig.EmailToMyselfStyle(
            parseEmailStyle(from.iconStyle),
            from.iconTint.takeIf { it.isNullOrBlank().not() },
            parseTypeface(from.titleTypeface),
            from.titleFontFamily,
            parseEmailStyle(from.titleTextColor)
        )

    private fun parseEmailStyle(style: String): Configuration.NewActionsConfig.EmailToMyselfStyle.Style {
        // Matching is exact and case-sensitive, so "Accent" or "" gives DEFAULT.
        return when (style) {
            "accent" -> Configuration.NewActionsConfig.EmailToMyselfStyle.Style.ACCENT
            else -> Configuration.NewActionsConfig.EmailToMyselfStyle.Style.DEFAULT
        }
    }

    private fun parseTypeface(style: String): Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface {
        // Only the exact "bold" gives BOLD; "Bold" or an empty string gives DEFAULT.
        return when (style) {
            "bold" -> Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.BOLD
            else -> Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.DEFAULT
        }
    }

    private fun parseActionsStyle(type: String): Configuration.NewActionsConfig.ActionsStyle {
        // LIST is the fallback, so a missing or misspelled view type such as "Grid" shows a list.
        return when (type) {
            "grid" -> Configuration.NewActionsConfig.ActionsStyle.GRID
            else -> Configuration.NewActionsConfig.ActionsStyle.LIST
        }
    }

    private fun buildActionsByApp(list: List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions>): Map<String, Configuration.ActionsWithHighlightedPosition> {
        // mutableMapOf keeps insertion order, so the map iterates apps in the order they appear in
        // the list.
        val actionsByApp = mutableMapOf<String, Configuration.ActionsWithHighlightedPosition>()
        // When two entries share an appName the later one overwrites the earlier, and an empty
        // list gives an empty map.
        list.forEach { app ->
            actionsByApp[app.appName] =
                Configuration.ActionsWithHighlightedPosition(
                    app.actions,
                    app.highlightedPosition
                )
        }
        return actionsByApp
    }
}
