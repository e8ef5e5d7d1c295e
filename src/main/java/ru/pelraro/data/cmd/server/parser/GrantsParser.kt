package ru.pelraro.data.cmd.server.parser

import org.json.JSONArray
import ru.pelraro.glasha.domain.enums.GrantsEnum
import ru.pelraro.glasha.domain.models.business.FolderGrants

/**
 * Reads the grants of shared folders from the folders of a status answer; folders without an
 * owner are the account's own and carry no grants.
 */
object GrantsParser {

    @JvmStatic
    fun parse(foldersJson: JSONArray, login: String?): List<FolderGrants> {
        val result = ArrayList<FolderGrants>()
        for (i in 0 until foldersJson.length()) {
            val json = foldersJson.optJSONObject(i) ?: continue
            val owner = json.optString("owner")
            val grantsJson = json.optJSONArray("grants") ?: continue
            if (owner.isEmpty()) continue
            val grants = (0 until grantsJson.length()).map { index ->
                val value = grantsJson.optString(index)
                GrantsEnum.values().firstOrNull { it.value == value } ?: GrantsEnum.OTHER
            }.toSet()
            result.add(FolderGrants(login, owner, json.optLong("Id", json.optLong("id")), grants))
        }
        return result
    }
}
