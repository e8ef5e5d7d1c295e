/*
 * Loads every push filter entity whose item_type equals the given filter type and returns them as
 * the response obj. When nothing matches, obj is an empty list.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao

import ru.pelraro.logic.pushfilters.PushFilter
import ru.pelraro.logic.pushfilters.PushFilterEntity

class GetFilterByTypeCommand(context: Context, filterType: PushFilter.Type) :
    DatabaseCommandBase<PushFilter.Type, PushFilterEntity, Long>(context, PushFilterEntity::class.java, filterType) {

    override fun execute3(dao: Dao<PushFilterEntity, Long>): AsyncDbHandler.CommonResponse<PushFilterEntity, Long>? {
        // params is the PushFilter.Type given to the constructor, compared directly with the
        // item_type column.
        val filters: List<PushFilterEntity> = dao.queryBuilder()
            .where().eq("item_type", params).query()
        return AsyncDbHandler.CommonResponse<PushFilterEntity, Long>(filters)
    }
}
