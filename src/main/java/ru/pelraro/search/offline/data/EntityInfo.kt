/*
 * Describes one searchable entity and converts it into an engine config holding a single table
 * that is named after the entity and keyed by idField.
 */
package ru.pelraro.search.offline.data

import ru.pelraro.search.offlinesearch.DBConfigCreator

data class EntityInfo(
    val entityName: String,
    val idField: String,
    val fields: List<FieldInfo>
) {
    /**
     * The flags are passed in DBConfigCreator's order, with returnValue before returnSnippet,
     * which differs from FieldInfo's declaration order.
     */
    fun toDbConfig() = DBConfigCreator.EntityInfo(
        entityName,
        listOf(
            DBConfigCreator.TableInfo(entityName, listOf(idField), fields.map { fieldInfo ->
                DBConfigCreator.FieldInfo(
                    fieldInfo.fieldName,
                    fieldInfo.returnValue,
                    fieldInfo.returnSnippet,
                    fieldInfo.useFts,
                    fieldInfo.useGrep
                )
            })
        )
    )
}
