/*
 * Turns search UI state and results into the strings, numbers and pairs sent as analytics
 * parameters. Most functions are small extensions that convert one value. buildFilterParams and
 * diffFilterParam read mail filter state and look up folder and category names in two private
 * tables. No state is kept beyond those constant maps.
 */
package ru.pelraro.search.metasearch.util.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.pelraro.search.metasearch.data.model.MailFiltersData
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.ui.mailfilters.MailFiltersViewState
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.ui.advancedfiltersview.AdvancedFiltersView

/**
 * Keyed by folder display name. An unlisted name has no entry, which getFolderParam turns into the
 * text "null" and diffFilterParam returns as null.
 */
private val folderParams = mapOf(
        "Входящие" to "folder_inbox",
        "Рассылки" to "folder_newsletters",
        "Социальные сети" to "folder_social",
        "Письма себе" to "folder_tomyself",
        "Отправленные" to "folder_sent",
        "Спам" to "folder_spam",
        "Корзина" to "folder_trash"
)

/**
 * buildFilterParams looks up transactionCategoryId here, while diffFilterParam looks up
 * category.toString(). A missing key yields "null" or null respectively.
 */
private val categoryParams = mapOf(
        "registration" to "category_registration",
        "fees" to "category_fees",
        "event" to "category_events",
        "finance" to "category_finance",
        "travel" to "category_travel",
        "order" to "category_purchases"
)

// Results are paged by 50 items
fun Int.getPagesCount(): Int = let { count ->
    if (count % 50 == 0) count / 50 else count / 50 + 1
}

/**
 * Counts the items left from the start of a 1-based page, e.g. 120 items on page 3 gives 120 - 2 *
 * 50 = 20. The result is not capped at 50, so page 1 of 120 gives 120.
 */
fun Int.getRemainingCount(pageValue: Int): Int = let { count ->
    count - (pageValue - 1) * 50
}

/**
 * Every value except SEARCH_SITES falls back to its own param; SEARCH_SITES is reported as "sites"
 * rather than "search_sites".
 */
fun AnalyticsSearchInputActionFrom.toSearchInputParam(): String {
    val analyticsSearchInputActionFrom = this
    return if (analyticsSearchInputActionFrom == AnalyticsSearchInputActionFrom.SEARCH_SITES) "sites" else analyticsSearchInputActionFrom.param
}

/**
 * Builds the ordered list of filter strings for a mail search. The search type always comes first,
 * followed by advanced filters only when any is selected.
 */
fun buildFilterParams(
        mailFiltersData: MailFiltersData,
        mailFiltersViewState: MailFiltersViewState,
        filtersConfig: AdvancedFiltersView.FiltersConfig?
): List<String> {
    val filterParams = mutableListOf<String>().apply {
        // The search type's enum name, lowercased with the device locale.
        add(mailFiltersViewState.mailFiltersSearchType.name.lowercase(Locale.getDefault()))
        // When no advanced filter is selected, flags set in mailFiltersData are ignored and the
        // list has exactly one entry.
        if (mailFiltersViewState.isAnyAdvancedFilterSelected) {
            if (mailFiltersData.isFlagged) add("flagged")
            if (mailFiltersData.isUnread) add("unread")
            if (mailFiltersData.isWithAttachments) add("with_files")
            // The date counts only when both ends are set; a one-sided range adds nothing.
            if (mailFiltersData.beginDateMillis != null && mailFiltersData.endDateMillis != null) add("date")
            // Folder and category are added as mapped params such as "folder_inbox"; an unmapped
            // key adds the text "null".
            filtersConfig?.folder?.let { add(getFolderParam(it.name)) }
            mailFiltersData.transactionCategoryId?.let { add(getCategoryParam(it)) }
        }
    }
    return filterParams
}

fun SearchResultUi.MailFilters.Type.toAnalyticsMailFilter(): AnalyticsMailFilter {
    val mailFilter = this
    return when (mailFilter) {
        SearchResultUi.MailFilters.Type.ALL -> AnalyticsMailFilter.ALL
        SearchResultUi.MailFilters.Type.TO -> AnalyticsMailFilter.TO
        SearchResultUi.MailFilters.Type.FROM -> AnalyticsMailFilter.FROM
        SearchResultUi.MailFilters.Type.SUBJECT -> AnalyticsMailFilter.SUBJECT
        SearchResultUi.MailFilters.Type.MORE -> AnalyticsMailFilter.MORE
    }
}

// Returns the param of the changed filter and whether it was turned off
fun AdvancedFiltersView.FiltersConfig?.diffFilterParam(
        currentFiltersConfig: AdvancedFiltersView.FiltersConfig
): Pair<String?, Boolean> {
    // Differences are checked in a fixed order: attachments, flagged, unread, date, folder,
    // category. Only the first difference is reported, even when several filters changed at once.
    val previousFiltersConfig = this

    // With no previous config, the first filter that is on is reported as turned on, e.g. only
    // isUnread set gives "unread" to false. If nothing is set, the else branch looks up the text
    // "null" and returns null to false.
    if (previousFiltersConfig == null) {
        return when {
            currentFiltersConfig.isWithAttachments != false -> "with_files" to !currentFiltersConfig.isWithAttachments
            currentFiltersConfig.isFlagged != false -> "flagged" to !currentFiltersConfig.isFlagged
            currentFiltersConfig.isUnread != false -> "unread" to !currentFiltersConfig.isUnread
            currentFiltersConfig.dateRange != null -> "date" to false
            currentFiltersConfig.folder != null -> folderParams[currentFiltersConfig.folder?.name] to false
            else -> categoryParams[currentFiltersConfig.transaction?.category.toString()] to false

        }
    }
    return when {
        previousFiltersConfig.isWithAttachments != currentFiltersConfig.isWithAttachments -> "with_files" to !currentFiltersConfig.isWithAttachments
        previousFiltersConfig.isFlagged != currentFiltersConfig.isFlagged -> "flagged" to !currentFiltersConfig.isFlagged
        previousFiltersConfig.isUnread != currentFiltersConfig.isUnread -> "unread" to !currentFiltersConfig.isUnread
        // Any change of the range, including moving one end, is reported as "date"; the flag is
        // true only when the range was cleared.
        previousFiltersConfig.dateRange != currentFiltersConfig.dateRange -> "date" to (currentFiltersConfig.dateRange == null)
        // Names the new folder when one is set, otherwise the folder just cleared, so switching
        // folders reports the new folder with false.
        previousFiltersConfig.folder != currentFiltersConfig.folder -> folderParams[(if (currentFiltersConfig.folder != null) currentFiltersConfig.folder?.name else previousFiltersConfig.folder?.name)] to (currentFiltersConfig.folder == null)
        else -> categoryParams[(if (currentFiltersConfig.transaction != null) currentFiltersConfig.transaction?.category.toString() else previousFiltersConfig.transaction?.category.toString())] to (currentFiltersConfig.transaction == null)
    }
}

fun SearchResultUi.CloudFile.getFileType(): String {
    val file = this
    // Directories report "folder"; files report the text after the last dot, e.g. "a.b.pdf" gives
    // "pdf", and a name with no dot gives an empty string.
    return if (file.isDirective) "folder" else file.name.substringAfterLast('.', "")
}

/**
 * Uses "typo", "other" and "mix", which are different words from those in the "type" pair built by
 * AnalyticsSpellcheckerType for the same types.
 */
fun SearchResult.Spellchecker.toSpellcheckerParam(): String {
    val spellchecker = this
    return when (spellchecker.type) {
        SearchResult.Spellchecker.Type.AUTO -> "typo"
        SearchResult.Spellchecker.Type.SUGGEST -> "other"
        SearchResult.Spellchecker.Type.MIX -> "mix"
    }
}

fun SearchResultUi.CloudFile.formatUpdTime(): String {
    val file = this
    // Directories and files with no timestamp give an empty string. Otherwise the timestamp is
    // read as epoch milliseconds and shown as dd.MM.yy in the device locale and time zone.
    return if (!file.isDirective && file.updTimestamp != null) {
        // A formatter is created on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        val formatter = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
        formatter.format(Date(file.updTimestamp))
    } else {
        ""
    }
}

/**
 * Both lookups return the text "null" for an unknown key, so callers always get a non-null String.
 */
private fun getCategoryParam(key: String): String = categoryParams[key].toString()

private fun getFolderParam(key: String): String = folderParams[key].toString()

/**
 * Only TO and FROM get specific params; every other history type is reported as "all".
 */
fun SearchResult.History.Type.toHistoryParam(): String {
    val type = this
    return when (type) {
        SearchResult.History.Type.TO -> "inbox_to"
        SearchResult.History.Type.FROM -> "inbox_from"
        else -> "all"
    }
}

/**
 * Encodes a flag as "1" or "0" for analytics parameters.
 */
fun Boolean.toBoolParam(): String {
    val booleanParam = this
    return if (booleanParam) "1" else "0"
}

/**
 * Only CONTACT_SUGGEST maps to "contacts"; any other contact type is reported as "inbox_from".
 */
fun SearchResultUi.Contact.Type.toContactParam(): String {
    val type = this
    return if (type == SearchResultUi.Contact.Type.CONTACT_SUGGEST) "contacts" else "inbox_from"
}
