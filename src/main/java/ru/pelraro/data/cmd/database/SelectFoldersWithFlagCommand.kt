/*
 * Lists the folders of an account that hold at least one message with a given bit set in its
 * changes column. It then adds a placeholder folder when any message has no folder. A correlated
 * EXISTS subquery over mail_message is built from two raw SQL fragments: one tests the bit and one
 * ties the message to the outer folder row. The placeholder carries id -1, the same value the
 * orphan check looks for in mFolder.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage

class SelectFoldersWithFlagCommand(context: Context, params: Params) :
        DatabaseCommandBase<SelectFoldersWithFlagCommand.Params, MailBoxFolder, Long>(context, MailBoxFolder::class.java, params) {

    companion object

    data class Params(val account: String?, val changesBitmask: Int)

    private fun createPlaceholderFolder(): MailBoxFolder {
        return MailBoxFolder().also { folder ->
            folder.id = -1L
            folder.accountName = params.account
        }
    }

    /**
     * Checks all messages, with no account filter, for an mFolder of -1, and is true as soon as
     * one such row exists.
     */
    private fun hasOrphanMessages(): Boolean {
        val nullFolderBuilder = getDao2<MailMessage, Any>(MailMessage::class.java).queryBuilder()
        nullFolderBuilder.where().eq("mFolder", -1L)

        return nullFolderBuilder.queryForFirst() != null
    }

    override fun execute3(dao: Dao<MailBoxFolder, Long>): CommonResponse<MailBoxFolder, Long> {
        // changesBitmask is used as a bit position, so a value of 3 yields (mail_message.changes &
        // (1 << 3)) != 0, which tests the bit worth 8.
        val BITS = "(%s.%s & (1 << %s)) != 0"

        val selectRawSql =
                String.format(BITS, "mail_message", "changes", params.changesBitmask)
        // Correlates the subquery with the outer query, so EXISTS is checked per folder row:
        // mail_message.mFolder must equal folder._id.
        val joinSql = String.format("%s.%s = %s.%s",
                "folder",
                "_id",
                "mail_message",
                "mFolder"
        )
        val nonZeroExistenceStatementBuilder = getDao2<MailMessage, Any>(MailMessage::class.java).queryBuilder()
        nonZeroExistenceStatementBuilder.where()
                .eq("account", params.account).and().raw(selectRawSql).and().raw(joinSql)
                .prepare()
        var queryBuilder = dao.queryBuilder()
        queryBuilder.where().eq("account", params.account).and()
                .exists(nonZeroExistenceStatementBuilder)
        var result = queryBuilder.query()
        if (hasOrphanMessages()) {
            // The query result is copied into a mutable list before the placeholder is appended.
            result = result.toMutableList()
            result.add(createPlaceholderFolder())
        }
        return CommonResponse(result)
    }

}
