package ru.pelraro.search.metasearch.data.model

/**
 * Types of [SearchResultData].
 */
enum class SearchResultType {

	/**
	 * History results.
	 */
	HISTORY,

	/**
	 * Suggest results.
	 */
	SUGGESTS,

	/**
	 * Full - typed search result.
	 */
	FULL,

	/**
	 * Contacts - typed search result.
	 */
	CONTACTS,

	/**
	 * Mail - typed search result.
	 */
	MAIL,

	/**
	 * Sites - typed search result.
	 */
	SITES,

	/**
	 * Cloud - typed search result.
	 */
	CLOUD;

	/**
	 * Checks whether data type contains any mail search results.
	 *
	 * @return True if data type contains any mail search results, else - false.
	 */
	fun containsMailData(): Boolean =
		this == MAIL || this == FULL

}
