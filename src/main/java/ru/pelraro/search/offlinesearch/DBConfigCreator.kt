/*
 * Turns a description of a search database into a JSON string, with an "online" object naming the
 * result table and its query, id and entity columns, plus an "entities" object. The nested data
 * classes carry that description: entities own tables, and tables own id columns and fields.
 */
package ru.pelraro.search.offlinesearch

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object DBConfigCreator {
    fun createConfig(online: OnlineResultTableInfo, entities: List<EntityInfo>): String = buildJsonObject {
        putJsonObject("online") {
            put("table", online.tableName)
            put("query", online.queryFieldName)
            put("id", online.idFieldName)
            put("entity", online.entityFieldName)
        }
        putJsonObject("entities", DBConfigCreatorCreateConfigInlinedBuildJsonObjectLambda2(online, entities))
    }.toString()

    data class OnlineResultTableInfo(val tableName: String, val queryFieldName: String, val idFieldName: String, val entityFieldName: String)

    data class EntityInfo(val name: String, val tables: List<TableInfo>)

    data class TableInfo(val name: String, val idFields: List<String>, val fields: List<FieldInfo>)

    /**
     * By default a field only asks for its value; snippet, full-text, grep and HTML stripping must
     * be switched on.
     */
    data class FieldInfo(
        val name: String,
        val shouldReturnValue: Boolean = true,
        val shouldReturnSnippet: Boolean = false,
        val shouldUseFts: Boolean = false,
        val shouldUseGrep: Boolean = false,
        val shouldStripHtml: Boolean = false,
    )
}
