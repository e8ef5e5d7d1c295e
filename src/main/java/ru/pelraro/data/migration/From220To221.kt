/*
 * Gives every folder two new text columns, share and type, and fills them in a fixed order. First,
 * folders with an owner get the TAKE share type. Next, setSystemFolderTypes marks header roots,
 * archives and fixed system folder ids. Last, updateGrantedFolderTypes reads grants from
 * GrantRepository, found through Locator with the inherited context, and sets the type of granted
 * inbox, spam and trash folders by folder id. The order matters because a later UPDATE overwrites
 * an earlier one on any row that both match.
 */
package ru.pelraro.data.migration

import android.content.Context
import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase
import ru.pelraro.glasha.data.repositories.GrantRepository
import ru.pelraro.logic.content.EnumShareType
import ru.pelraro.logic.content.FolderType
import ru.pelraro.utils.Locator

class From220To221(context: Context) : MigrationWithContext(context), Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        with(database) {
            // add share column
            execSQL("ALTER TABLE `folder` " +
                    "ADD COLUMN `share` " +
                    "TEXT NOT NULL DEFAULT `none`;")
            // add type column
            execSQL("ALTER TABLE `folder` " +
                    "ADD COLUMN `type` " +
                    "TEXT NOT NULL DEFAULT `user`;")


            // set share type for user's granted folders
            execSQL("UPDATE `folder` " +
                    "SET `share` = '${EnumShareType.TAKE.type}' " +
                    "WHERE `owner` IS NOT NULL")
            // set system folders types using id
            setSystemFolderTypes(this)
            // update granted folders types using type
            updateGrantedFolderTypes(this)
        }
    }

    /**
     * Runs eight UPDATEs: header is chosen by owner and parent_id = -1, archive by the is_archive
     * flag from From216To217, and the rest by fixed _id values. A row can match more than one of
     * them; for example, an owned root folder with is_archive = 1 first becomes header and then
     * archive, because the later statement wins. Folders that match none of them keep the column
     * default.
     */
    @Throws(SQLException::class)
    private fun setSystemFolderTypes(database: SQLiteDatabase) {
        with(database) {
            // parent header tree
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.HEADER.type}' " +
                    "WHERE `owner` IS NOT NULL " +
                    "AND `parent_id` = -1")

            // archive
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.ARCHIVE.type}' " +
                    "WHERE `is_archive` = 1")

            // inbox
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.INBOX.type}' " +
                    "WHERE `_id` = '0'")

            // to myself
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.TO_MYSELF.type}' " +
                    "WHERE `_id` = '500015'")

            // drafts
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.DRAFTS.type}' " +
                    "WHERE `_id` = '500001'")

            // spam
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.SPAM.type}' " +
                    "WHERE `_id` = '950'")

            // trash
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.TRASH.type}' " +
                    "WHERE `_id` = '500002'")

            // sent
            execSQL("UPDATE `folder` " +
                    "SET `type` = '${FolderType.SENT.type}' " +
                    "WHERE `_id` = '500000'")
        }
    }

    /**
     * Only grants with a non-empty systemFolders list are visited. Each entry's name is mapped
     * with FolderType.fromType, and for inbox, spam or trash that type is written onto the folder
     * row whose _id equals the entry's folderId, while any other result leaves the row unchanged.
     * Because this runs after setSystemFolderTypes, it can replace a header type set there on the
     * same row, for example an owned root folder whose id appears as a granted inbox.
     */
    @Throws(SQLException::class)
    private fun updateGrantedFolderTypes(database: SQLiteDatabase) {
        val repository = Locator.locate(context, GrantRepository::class.java)
        repository
            .getGrants()
            .filter { it.systemFolders.isNotEmpty() } // we are interested only in grants with system folders
            .forEach { grant ->
                grant
                    .systemFolders
                    .forEach {
                        when(val type = FolderType.fromType(it.name)) {
                            FolderType.INBOX,
                            FolderType.SPAM,
                            FolderType.TRASH -> {
                                with(database) {
                                    // Matches by folder id only, so an id with no folder row
                                    // updates nothing and raises no error.
                                    execSQL("UPDATE `folder` " +
                                        "SET `type` = '${type.type}' " +
                                        "WHERE `_id` = ${it.folderId}")
                                }
                            }
                            else -> {
                                // other system folders keep their type
                            }
                        }
                    }
            }
    }
}
