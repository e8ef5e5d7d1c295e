/*
 * Lists search verticals and wraps one as the "vertical" pair, e.g. MAIL gives "vertical" to
 * "mail".
 */
package ru.pelraro.search.metasearch.util.analytics

enum class AnalyticsVertical(val param: String) {
    ALL("all"),
    CONTACTS("contacts"),
    MAIL("mail"),
    SITES("sites"),
    CLOUD("cloud");

    fun toVerticalParam(): Pair<String, String> {
        return "vertical" to param
    }
}
