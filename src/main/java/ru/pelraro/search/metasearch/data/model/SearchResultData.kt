package ru.pelraro.search.metasearch.data.model

/**
 * Contains list of search results of [SearchResult] types.
 *
 * @param requestId Request id of the result.
 * @param qid Query id.
 * @param type Search result type.
 * @param isOnline Was request executed online.
 */
data class SearchResultData(
	val requestId: String,
	val qid: String,
	val type: SearchResultType,
	val isOnline: Boolean = true,
	val spellchecker: SearchResult.Spellchecker? = null,
	val autoCompleteSuggests: List<SearchResult.AutoCompleteSuggest> = listOf(),
	val history: List<SearchResult.History> = listOf(),
	val textSuggests: List<SearchResult.TextSuggest> = listOf(),
	val contacts: List<SearchResult.Contact> = listOf(),
	val mailLetters: List<SearchResult.MailLetter> = listOf(),
	val serpSites: List<SearchResult.SerpSite> = listOf(),
	val cloudFiles: List<SearchResult.CloudFile> = listOf(),
) {

	/**
	 * Includes all lists of [SearchResult].
	 */
	private val listGroups = listOf(
		autoCompleteSuggests,
		history,
		textSuggests,
		contacts,
		mailLetters,
		serpSites,
		cloudFiles,
	)

	/**
	 * Calculates result count.
	 *
	 * @return Result count.
	 */
	fun count(): Int = listGroups.sumOf { it.size }

	/**
	 * Checks whether all result lists are empty.
	 *
	 * @return True if all result lists are empty, else - false.
	 */
	fun isEmpty() = listGroups.all { it.isEmpty() }

	/**
	 * Checks whether results are history or suggests.
	 *
	 * @return True if it is history or suggest results, else - false.
	 */
	fun isHistoryOrSuggests() =
		type == SearchResultType.HISTORY ||
				type == SearchResultType.SUGGESTS

}
