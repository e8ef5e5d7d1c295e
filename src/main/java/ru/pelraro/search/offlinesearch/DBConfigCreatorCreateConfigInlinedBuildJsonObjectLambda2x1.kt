/*
 * Builds the "tables" section for one entity: an object keyed by table name, where each table has
 * a "rowid" array of its id columns and a "fields" object keyed by field name. Each field object
 * holds only the flags that are set, each written as true, so a field with every flag off becomes
 * an empty object.
 */
package ru.pelraro.search.offlinesearch

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** Writes the "tables" section of one entity: row id fields and per-field search flags. */
internal class DBConfigCreatorCreateConfigInlinedBuildJsonObjectLambda2x1(
    private val entityInfo: DBConfigCreator.EntityInfo,
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.putJsonObject("tables") {
            for (table in entityInfo.tables) {
                putJsonObject(table.name) {
                    // The id columns keep their list order in the array, and an empty idFields
                    // list gives an empty array.
                    putJsonArray("rowid") {
                        for (id in table.idFields) {
                            add(id)
                        }
                    }
                    putJsonObject("fields") {
                        for (field in table.fields) {
                            putJsonObject(field.name) {
                                // When a flag is unset its key is left out rather than written as
                                // false, and the same holds for the four flags below.
                                if (field.shouldReturnValue) {
                                    put("need_value", true)
                                }

                                if (field.shouldReturnSnippet) {
                                    put("need_snippet", true)
                                }

                                if (field.shouldUseFts) {
                                    put("use_fts", true)
                                }

                                if (field.shouldUseGrep) {
                                    put("use_grep", true)
                                }

                                if (field.shouldStripHtml) {
                                    put("strip_html", true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
