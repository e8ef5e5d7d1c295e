/*
 * Deletes the stored folder references of one account's folder whose entity_id is below the sort
 * token of a given list item, and reports how many rows were removed. The token comes from
 * visiting the item with a MailListItemSortTokenVisitor built for the same folder. That string is
 * then used as the bound in a single delete query.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler.CommonResponse
import ru.pelraro.logic.content.MailEntityContainerType
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemSortTokenVisitor

/**
 * Removes references with sort tokens less than the sort token of [lastItem]
 */
class RemoveObsoleteReferencesCmd(context: Context, params: Params) :
        DatabaseCommandBase<RemoveObsoleteReferencesCmd.Params, MailEntityReference, Int>(context,
                MailEntityReference::class.java, params) {

    override fun execute3(dao: Dao<MailEntityReference, Int>): CommonResponse<MailEntityReference, Int> {
        // With no lastItem there is no bound, so nothing is deleted and the count is 0 without
        // touching the database.
        return if (params.lastItem == null) {
            CommonResponse(0)
        } else {
            val sortTokenVisitor = MailListItemSortTokenVisitor(params.folderId)
            // The as String cast throws a ClassCastException if the visitor returns anything other
            // than a string.
            val sortToken = params.lastItem!!.acceptVisitor(sortTokenVisitor) as String

            val deleteQuery = dao.deleteBuilder()
            // lt compares entity_id with the token in the database's ordering, so only references
            // strictly before the last item are removed and the item itself is kept.
            deleteQuery.where()
                    .eq("account", params.account).and()
                    .eq("container_type", MailEntityContainerType.FOLDER).and()
                    .eq("container_id", params.folderId).and()
                    .lt("entity_id", sortToken)
            CommonResponse(deleteQuery.delete())
        }
    }

    data class Params(val account: String, val folderId: Long, val lastItem: MailListItem<*>?)
}
