/*
 * Builds contacts from the "contacts" array, taking the address from an "emails" array when
 * present and from a single "email" field otherwise.
 */
package ru.pelraro.search.metasearch.data.parser

import org.json.JSONObject
import ru.pelraro.search.metasearch.data.model.SearchResult

/**
 * Parses [SearchResult.Contact] data from backend response.
 */
class ContactsParser : ResultParser<SearchResult.Contact>() {

	override fun parse(result: JSONObject): List<SearchResult.Contact>? {
		// A missing "contacts" array yields null.
		val jsonContactList = result.optJSONArray("contacts")
			?: return null

		// The "id" key is required and throws when absent.
		return jsonContactList.iterator<JSONObject>().map { jsonContact ->
			SearchResult.Contact(
				id = jsonContact.getString("id"),
				name = jsonContact.optString("display_name"),
				email = if (jsonContact.has("emails")) {
					val jsonEmails = jsonContact.getJSONArray("emails")
					// Only the first address is kept; an empty array gives an empty string.
					if (jsonEmails.length() > 0) jsonEmails.getString(0) else ""
				} else {
					// Falls back to an empty string when "email" is also absent.
					jsonContact.optString("email")
				},
			)
		}
	}

}
