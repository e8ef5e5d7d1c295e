/*
 * Deletes every reference row matching one account, container type, container id and entity type
 * in a single delete query, and returns the number of rows removed. All four conditions are joined
 * with and, so a row that differs in any one of them stays.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.content.MailEntityType

class RemoveReferencesCmd(context: Context, params: Params) :
    DatabaseCommandBase<RemoveReferencesCmd.Params, MailEntityReference, Int>(context, MailEntityReference::class.java, params) {

    override fun execute3(dao: Dao<MailEntityReference, Int>): CommonResponse<MailEntityReference, Int> {
        var count = 0
        val deleteQuery = dao.deleteBuilder()
        deleteQuery.where()
            .eq("account", params.account).and()
            .eq("container_type", params.containerType).and()
            .eq("container_id", params.containerId).and()
            .eq("entity_type", params.entityType)
        // delete() returns the affected row count, so with no matching rows count stays 0.
        count += deleteQuery.delete()
        return CommonResponse(count)
    }

    data class Params(
        val account: String,
        val containerId: Long,
        val containerType: MailEntityContainerType,
        val entityType: MailEntityType
    )
}
