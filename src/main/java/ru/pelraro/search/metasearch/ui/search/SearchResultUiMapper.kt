/*
 * Turns one SearchResultData into the ordered rows (SearchResultUi) for each search vertical (all,
 * mail, contacts, cloud, sites) and for the suggest and history lists. Each public build method
 * starts a fresh list. Where it applies, it adds the vertical header and then the spellchecker
 * row, followed by blocks made by the private map helpers. In the all-verticals and suggest
 * builds, a shared Ref.IntRef counts blocks. Each block's rows are stamped with the current count,
 * and the block's analytics report then increments it, so stamping must come before reporting.
 * Mail rows read selection from MailMultiselectController, and contact rows ask
 * ContactsCallsCallback about calls.
 */
package ru.pelraro.search.metasearch.ui.search

import android.content.Context
import kotlin.jvm.internal.Ref
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.data.api.UrlsBuilder
import ru.pelraro.search.metasearch.data.capability.LaunchModeManager
import ru.pelraro.search.metasearch.data.model.HighlightTextCoordinates
import ru.pelraro.search.metasearch.data.model.SearchResult
import ru.pelraro.search.metasearch.data.model.SearchResultData
import ru.pelraro.search.metasearch.ui.MailMultiselectController
import ru.pelraro.search.metasearch.ui.OpenedFrom
import ru.pelraro.search.metasearch.ui.VerticalController
import ru.pelraro.search.metasearch.util.Utils
import ru.pelraro.search.metasearch.util.ViewUtils
import ru.pelraro.search.metasearch.util.analytics.AnalyticsSuggestsBlockType
import ru.pelraro.search.metasearch.util.analytics.AnalyticsVertical
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper

/**
 * Keeps no state of its own. Vertical selection and letter selection live in the injected
 * controllers, so the same input can map differently depending on when a build runs.
 */
class SearchResultUiMapper(
    private val context: Context,
    private val urlsBuilder: UrlsBuilder,
    private val utils: Utils,
    private val searchScreenAnalyticsHelper: SearchScreenAnalyticsHelper,
    private val viewUtils: ViewUtils,
    private val contactsCallsCallback: ContactsCallsCallback?,
    private val launchModeManager: LaunchModeManager,
    private val verticalController: VerticalController,
    private val mailMultiselectController: MailMultiselectController
) {
    /**
     * Shows every cloud file, not a capped number, as a single block at position 0 highlighted by
     * the query. The shown event fires only when there is at least one file.
     */
    fun buildCloudResults(
        result: SearchResultData,
        currentQuery: String
    ): List<SearchResultUi> {
        return mutableListOf<SearchResultUi>().apply {
            addVerticalHeader(SearchResultUi.Verticals.VerticalType.CLOUD)
            addSpellchecker(result)
            if (result.cloudFiles.isNotEmpty()) {
                searchScreenAnalyticsHelper.onSuggestsBlockShown(AnalyticsVertical.CLOUD, AnalyticsSuggestsBlockType.CLOUD, 0)
                addAll(mapCloudFiles(result.cloudFiles, isSuggests = false, highlightedText = currentQuery, 0))
            }
        }
    }

    fun buildContactsResults(
        searchResult: SearchResultData,
        currentQuery: String,
        openedFrom: OpenedFrom
    ): List<SearchResultUi> {
        return mutableListOf<SearchResultUi>().apply {
            // В режиме контактов вертикали не отображаются
            val isContactsMode = launchModeManager.isContactsMode
            if (!isContactsMode) {
                addVerticalHeader(SearchResultUi.Verticals.VerticalType.CONTACTS)
            }

            // The spellchecker row is added even in contacts mode, so it becomes the first row
            // when the header is skipped.
            addSpellchecker(searchResult)

            if (searchResult.contacts.isNotEmpty()) {
                searchScreenAnalyticsHelper.onSuggestsBlockShown(AnalyticsVertical.CONTACTS, AnalyticsSuggestsBlockType.CONTACTS, 0)
                addAll(mapContacts(searchResult.contacts, currentQuery, 0, false, openedFrom))
            }
        }
    }

    fun buildMailResults(
        searchResult: SearchResultData,
        currentQuery: String
    ): List<SearchResultUi> {
        return mutableListOf<SearchResultUi>().apply {
            addVerticalHeader(SearchResultUi.Verticals.VerticalType.MAIL)
            // The filters row is added even when there are no letters, so an empty mail result
            // still yields header and filters.
            add(SearchResultUi.MailFilters)
            addSpellchecker(searchResult)

            if (searchResult.mailLetters.isNotEmpty()) {
                searchScreenAnalyticsHelper.onSuggestsBlockShown(AnalyticsVertical.MAIL, AnalyticsSuggestsBlockType.MAIL, 0)
                addAll(mapMailLetters(searchResult.mailLetters, 0, isSuggests = false, currentQuery, isWithDividers = true))
            }
        }
    }

    /**
     * Builds blocks in a fixed order: mail, contacts, cloud, sites. Each present block takes the
     * next position. For example, with letters and sites only, mail gets 0 and sites 1, because
     * the absent blocks never increment blockPos.
     */
    fun buildAllVerticalsResults(
        searchResult: SearchResultData,
        currentQuery: String,
        openedFrom: OpenedFrom
    ): List<SearchResultUi> {
        val blockPos: Ref.IntRef = Ref.IntRef()
        return mutableListOf<SearchResultUi>().apply {
            addVerticalHeader(SearchResultUi.Verticals.VerticalType.ALL)
            addSpellchecker(searchResult)

            if (searchResult.mailLetters.isNotEmpty()) {
                add(SearchResultUi.HeaderResult(context.getString(R.string.search_verticals_letters), SearchResultUi.HeaderResult.Type.MAIL))
                add(SearchResultUi.MailFilters)
                // blockPos.element is read here, before reportVerticalBlock increments it, so
                // these rows share the position that is reported for the block.
                addAll(mapMailLetters(searchResult.mailLetters.take(LETTERS_LIMIT_IN_ALL_VERTICALS), blockPos.element, isSuggests = false, currentQuery, isWithDividers = false))

                // The button appears only past the cap. With 8 letters, 5 rows and the button are
                // shown, while the report below passes the full count of 8.
                if (searchResult.mailLetters.size > LETTERS_LIMIT_IN_ALL_VERTICALS) {
                    add(SearchResultUi.SearchButton(context.getString(R.string.search_mail_more_letters), SearchResultUi.SearchButton.Type.MORE_LETTERS))
                }
                reportVerticalBlock(blockPos, AnalyticsSuggestsBlockType.MAIL, searchResult.mailLetters.size)
            }
            if (searchResult.contacts.isNotEmpty()) {
                add(SearchResultUi.HeaderResult(context.getString(R.string.search_verticals_contacts), SearchResultUi.HeaderResult.Type.CONTACTS))
                addAll(mapContacts(searchResult.contacts.take(CONTACTS_LIMIT_IN_ALL_VERTICALS), currentQuery, blockPos.element, isSuggests = false, openedFrom))
                reportVerticalBlock(blockPos, AnalyticsSuggestsBlockType.CONTACTS, searchResult.contacts.size)
            }
            if (searchResult.cloudFiles.isNotEmpty()) {
                add(SearchResultUi.HeaderResult(context.getString(R.string.search_verticals_cloud), SearchResultUi.HeaderResult.Type.CLOUD))
                addAll(mapCloudFiles(searchResult.cloudFiles.take(CLOUD_FILES_LIMIT_IN_ALL_VERTICALS), isSuggests = false, currentQuery, blockPos.element))
                reportVerticalBlock(blockPos, AnalyticsSuggestsBlockType.CLOUD, searchResult.cloudFiles.size)
            }
            // True when any of mail, contacts or cloud has items, including cloud even though the
            // name mentions only letters and contacts.
            val hasLettersOrContacts: Boolean =
                searchResult.mailLetters.isNotEmpty() || searchResult.contacts.isNotEmpty() || searchResult.cloudFiles.isNotEmpty()
            // This notice appears only when all three of those blocks are empty but
            // searchResult.isEmpty() still reports content, for example sites alone.
            if (!hasLettersOrContacts && !searchResult.isEmpty()) {
                val prefixText = context.getString(R.string.search_no_important_data)
                val text = "$prefixText «$currentQuery»"
                // The range marks the query inside the guillemets. With prefix "Nothing" (7 chars)
                // and query "cat", text is "Nothing «cat»" of length 13, so start 9 is the "c" and
                // end 12 is the closing guillemet, one past "t".
                val coordinates = HighlightTextCoordinates(prefixText.length + 2, text.length - 1)
                add(SearchResultUi.NoLettersAndContacts(text, coordinates))
            }
            if (searchResult.serpSites.isNotEmpty()) {
                // With other blocks above, sites get their own typed section header. Otherwise a
                // generic "found" header with a null type introduces them.
                val header = if (hasLettersOrContacts) {
                    SearchResultUi.HeaderResult(context.getString(R.string.search_verticals_sites), SearchResultUi.HeaderResult.Type.SITES)
                } else {
                    SearchResultUi.HeaderResult(context.getString(R.string.search_whats_found), null)
                }
                add(header)
                addAll(mapSerpSites(searchResult.serpSites))
                reportVerticalBlock(blockPos, AnalyticsSuggestsBlockType.SITES, searchResult.serpSites.size)
            }
        }
    }

    /**
     * The selection must be updated before snapshot() so that the header row shows the vertical
     * being built.
     */
    private fun MutableList<SearchResultUi>.addVerticalHeader(selectedVertical: SearchResultUi.Verticals.VerticalType) {
        verticalController.updateSelectedVertical(selectedVertical)
        add(verticalController.snapshot())
    }

    /**
     * Adds nothing when the result has no spellchecker data.
     */
    private fun MutableList<SearchResultUi>.addSpellchecker(searchResult: SearchResultData) {
        searchResult.spellchecker?.let { spellchecker ->
            SearchResultUi.Spellchecker(
                spellchecker.fixedHighlighted,
                spellchecker.origin,
                spellchecker.originHighlighted,
                spellchecker.type
            ).also(::add)
        }
    }

    /**
     * Sites in their own vertical get no block position and trigger no analytics, unlike the sites
     * block in the all-verticals list.
     */
    fun buildSitesResults(result: SearchResultData): List<SearchResultUi> {
        return mutableListOf<SearchResultUi>().apply {
            addVerticalHeader(SearchResultUi.Verticals.VerticalType.SITES)
            addSpellchecker(result)
            if (result.serpSites.isNotEmpty()) {
                addAll(mapSerpSites(result.serpSites))
            }
        }
    }

    fun buildSuggestResults(
        searchResult: SearchResultData,
        currentQuery: String,
        openedFrom: OpenedFrom
    ): List<SearchResultUi> {
        var blockPos = Ref.IntRef()
        // The history flag means there is any history entry, at most two of which are shown below.
        val isPhoneHistoryQuery = searchResult.history.isNotEmpty()
        val isTextSuggests = searchResult.textSuggests.isNotEmpty()
        val isWithHeaders = searchResult.mailLetters.isNotEmpty()
                || searchResult.contacts.isNotEmpty()
                || searchResult.cloudFiles.isNotEmpty()

        // Entity blocks are capped at 2 items each when text suggests follow, otherwise 3.
        val headersLimit = if (isTextSuggests) 2 else 3
        return mutableListOf<SearchResultUi>().apply {

            if (searchResult.autoCompleteSuggests.isNotEmpty()) {
                add(
                    SearchResultUi.AutoCompleteSuggests(
                        searchResult.autoCompleteSuggests.map {
                            SearchResultUi.AutoCompleteSuggests.Data(
                                textToDisplay = it.textToDisplay,
                                textToInsert = it.textToInsert,
                                blockPosition = blockPos.element
                            )
                        }
                    )
                )
                // The autocomplete block takes the first position. Its items are stamped with it
                // before reportBlockShown increments the counter.
                reportBlockShown(searchResult, blockPos, AnalyticsSuggestsBlockType.PADS)
            }

            if (isPhoneHistoryQuery) {
                val history = searchResult.history
                // History rows carry no block position, but the history block still consumes one
                // in the analytics count.
                addAll(mapHistory(history.take(2)))
                reportBlockShown(searchResult, blockPos, AnalyticsSuggestsBlockType.HISTORY)
            }

            if (isWithHeaders && isPhoneHistoryQuery) {
                add(SearchResultUi.Divider)
            }

            if (isWithHeaders) {
                if (searchResult.mailLetters.isNotEmpty()) {
                    val mapLetters = mapMailLetters(searchResult.mailLetters.take(headersLimit), blockPos.element, isSuggests = true, currentQuery, isWithDividers = false)
                    addAll(mapLetters)
                    reportBlockShown(searchResult, blockPos, AnalyticsSuggestsBlockType.MAIL)
                }
                if (searchResult.contacts.isNotEmpty()) {
                    val mapContacts = mapContacts(searchResult.contacts.take(headersLimit), currentQuery, blockPos.element, isSuggests = true, openedFrom)
                    addAll(mapContacts)
                    reportBlockShown(searchResult, blockPos, AnalyticsSuggestsBlockType.CONTACTS)
                }
                if (searchResult.cloudFiles.isNotEmpty()) {
                    val map = mapCloudFiles(searchResult.cloudFiles.take(headersLimit), isSuggests = true, currentQuery, blockPos.element)
                    addAll(map)
                    reportBlockShown(searchResult, blockPos, AnalyticsSuggestsBlockType.CLOUD)
                }
                val text = context.getString(R.string.search_all_results_about)
                // The "all results" button follows the entity blocks whenever at least one of them
                // exists.
                add(SearchResultUi.SearchButton(text, SearchResultUi.SearchButton.Type.ALL_SUGGEST))
            }

            if (isTextSuggests && isWithHeaders) {
                add(SearchResultUi.Divider)
            }
            if (isTextSuggests) {
                // Each text suggest keeps its own index within the list, and all of them share the
                // block position reported just after.
                val list = searchResult.textSuggests.mapIndexed { index, textSuggest ->
                    val text = textSuggest.text
                    val richData = textSuggest.richData
                    SearchResultUi.TextSuggest(text, currentQuery, richData, index, blockPos.element)
                }
                addAll(list)
                reportBlockShown(searchResult, blockPos, AnalyticsSuggestsBlockType.QUERIES)
            }
        }
    }

    /**
     * Maps the complete history list with no cap, header or analytics.
     */
    fun buildHistoryResults(searchResult: SearchResultData): List<SearchResultUi> {
        return searchResult.history.run {
            mapHistory(this)
        }
    }

    private fun mapCloudFiles(
        cloudFiles: List<SearchResult.CloudFile>,
        isSuggests: Boolean,
        highlightedText: String,
        blockPos: Int
    ): List<SearchResultUi.CloudFile> {
        // posInBlock is the index within the list passed in, so after take() it ranges from 0 to
        // the cap minus 1. The default icon is picked from the name and the directory flag.
        return cloudFiles.mapIndexed { position, item ->
            SearchResultUi.CloudFile(
                name = item.name,
                highlightedText = highlightedText,
                path = item.path,
                isDirective = item.isDirective,
                sizeBytes = item.sizeBytes,
                updTimestamp = item.updTimestamp,
                isFavorite = item.isFavorite,
                isSuggest = isSuggests,
                thumbnail = item.thumbnail,
                defaultThumbnail = viewUtils.getFileIcon(item.name, item.isDirective),
                blockPos = blockPos,
                posInBlock = position
            )
        }
    }

    private fun mapContacts(
        contacts: List<SearchResult.Contact>,
        currentQuery: String,
        blockPos: Int,
        isSuggests: Boolean,
        openedFrom: OpenedFrom
    ): List<SearchResultUi.Contact> {
        // The avatar URL is built from the email. isCallAvailable is whatever the callback returns
        // for this contact, and false when no callback was supplied.
        return contacts.mapIndexed { position, contact ->
            SearchResultUi.Contact(
                id = contact.id,
                name = contact.name,
                email = contact.email,
                image = urlsBuilder.buildAvatarUrl(contact.email),
                highlightedText = currentQuery,
                blockPosition = blockPos,
                posInBlock = position,
                type = if (isSuggests) {
                    // In suggest mode the row type depends on the screen that opened search.
                    // Contacts get the contact-suggest type, and mail or cloud get the emails-from
                    // type. Non-suggest rows always get RESULT.
                    when (openedFrom) {
                        OpenedFrom.CONTACTS -> SearchResultUi.Contact.Type.CONTACT_SUGGEST
                        OpenedFrom.MAIL, OpenedFrom.CLOUD -> SearchResultUi.Contact.Type.EMAILS_FROM_SUGGEST
                    }
                } else {
                    SearchResultUi.Contact.Type.RESULT
                },
                isCallAvailable = contactsCallsCallback?.onCallLongClick(contact.id,contact.name,contact.email) ?: false
            )
        }
    }

    /**
     * Copies each history entry's fields. The index is not used, so history rows have no position.
     */
    private fun mapHistory(histories: List<SearchResult.History>): List<SearchResultUi> {
        return histories.mapIndexed { adapterPosition, result ->
            SearchResultUi.History(
                query = result.query,
                isDeletable = result.isDeletable,
                isBeingDeleted = result.isBeingDeleted,
                type = result.type
            )
        }
    }

    private fun mapMailLetters(
        letters: List<SearchResult.MailLetter>,
        blockPos: Int,
        isSuggests: Boolean,
        currentQuery: String,
        isWithDividers: Boolean
    ): List<SearchResultUi.MailLetter> {
        return letters.mapIndexed { adapterPosition, letter ->
            val mail = letter.correspondentsFrom.first().email
            SearchResultUi.MailLetter(
                id = letter.id,
                title = letter.correspondentsFrom.first().name?.takeIf { it.isNotBlank() } ?: mail,
                subtitle = if (isSuggests) mail else letter.subject,
                message = letter.snippet,
                folder = letter.folderName,
                highlightedText = currentQuery,
                date = viewUtils.formatDate(letter.dateMillis),
                image = urlsBuilder.buildAvatarUrl(mail),
                isUnread = letter.isUnread,
                hasAttach = letter.hasAttach,
                posInBlock = adapterPosition,
                blockPosition = blockPos,
                isFlagged = letter.isFlagged,
                isSelected = mailMultiselectController.isLetterSelected(letter.id),
                isSuggest = isSuggests,
                hasDivider = isWithDividers,
                letterData = letter
            )
        }
    }

    private fun mapSerpSites(sites: List<SearchResult.SerpSite>): List<SearchResultUi.SerpSite> {
        return sites.mapIndexed { position, site ->
            SearchResultUi.SerpSite(
                id = site.id,
                title = site.title,
                url = site.url,
                content = site.content,
                navigationLink = site.navigationLink,
                faviconBytes = site.favicon?.takeIf { it.isNotBlank() }?.let { utils.decodeBase64(it) },
                imageUrl = site.imageUrl,
                isVerified = site.isVerified,
                timeLabel = site.publicationTimestamp?.let { timestamp ->
                    viewUtils.formatRelativeTime(timestamp)
                },
                posInBlock = position,
            )
        }
    }

    /**
     * Used only by the all-verticals list. It sends both the shown and the clicked events with the
     * current position, and the clicked event also carries the item count, before moving to the
     * next position.
     */
    private fun reportVerticalBlock(blockPos : Ref.IntRef, type: AnalyticsSuggestsBlockType, itemsCount: Int) {
        searchScreenAnalyticsHelper.onSuggestsBlockShown(AnalyticsVertical.ALL, type, blockPos.element)
        searchScreenAnalyticsHelper.onSuggestsBlockClicked(AnalyticsVertical.ALL, type, blockPos.element, itemsCount)
        blockPos.element++
    }

    /**
     * Used only by the suggest list. It reports the block with the query id and the online flag at
     * the current position, then advances it, so calls must follow the rows stamped with that
     * position.
     */
    private fun reportBlockShown(searchResult: SearchResultData, blockPos : Ref.IntRef, block: AnalyticsSuggestsBlockType) {
        searchScreenAnalyticsHelper.onSuggestsClicked(searchResult.qid, block, blockPos.element, searchResult.isOnline)
        blockPos.element++
    }

    /**
     * Caps per block in the all-verticals list. Only the letters cap has a "more" button when
     * exceeded.
     */
    companion object {
        private const val LETTERS_LIMIT_IN_ALL_VERTICALS = 5
        private const val CONTACTS_LIMIT_IN_ALL_VERTICALS = 5
        private const val CLOUD_FILES_LIMIT_IN_ALL_VERTICALS = 5
    }

}
