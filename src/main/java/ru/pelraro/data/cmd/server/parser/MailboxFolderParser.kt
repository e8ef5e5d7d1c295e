package ru.pelraro.data.cmd.server.parser

import org.json.JSONArray
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.util.FolderMatcher

/**
 * Reads the folders of a status answer for one account; a folder the matcher does not know is
 * left out.
 */
class MailboxFolderParser(private val folderMatcher: FolderMatcher, private val login: String) {

    fun parse(foldersJson: JSONArray): List<MailBoxFolder> {
        val folders = ArrayList<MailBoxFolder>()
        for (i in 0 until foldersJson.length()) {
            val json = foldersJson.optJSONObject(i) ?: continue
            val folder = MailBoxFolder(json)
            if (!folderMatcher.matches(folder.id, folder.name, true)) continue
            folder.accountName = login
            json.optString("owner").takeIf { it.isNotEmpty() }?.let { folder.owner = it }
            folder.setIsSynced(true)
            folders.add(folder)
        }
        return folders
    }
}
