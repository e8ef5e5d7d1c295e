/*
 * Sets the three last-modified columns of mail box folders to 1 in one update statement.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import ru.pelraro.data.entities.MailBoxFolder

/**
 * Command which updates "*_last_modified" server metadata fields with "1" value.
 */
class NullifyFolderLastModifiedCommand(context: Context) :
        DatabaseCommandBase<Class<MailBoxFolder>, MailBoxFolder, String>(context, MailBoxFolder::class.java, MailBoxFolder::class.java) {

    @Throws(SQLException::class)
    override fun execute3(dao: Dao<MailBoxFolder, String>): AsyncDbHandler.CommonResponse<MailBoxFolder, String> {
        // No where clause is set, so every folder row is updated. The response carries the count
        // that update() returns.
        val updateBuilder = dao.updateBuilder()
        updateBuilder.updateColumnValue("messages_last_modified", 1)
        updateBuilder.updateColumnValue("threads_last_modified", 1)
        updateBuilder.updateColumnValue("server_last_modified", 1)
        return AsyncDbHandler.CommonResponse(updateBuilder.update())
    }
}
