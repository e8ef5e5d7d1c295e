/*
 * Gives the config builder one nested object per entity, taken from a list. The class is a
 * function value over a JsonObjectBuilder, and each entity's content is filled by
 * DBConfigCreatorCreateConfigInlinedBuildJsonObjectLambda2x1.
 */
package ru.pelraro.search.offlinesearch

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.putJsonObject

// Adds one JSON object per entity, keyed by the entity name
internal class DBConfigCreatorCreateConfigInlinedBuildJsonObjectLambda2(
    private val online: DBConfigCreator.OnlineResultTableInfo,
    private val entities: List<DBConfigCreator.EntityInfo>,
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(cfgJsonBuilder: JsonObjectBuilder) = cfgJsonBuilder.run {
        // Entities are written in list order, so two entities with the same name leave only the
        // later object.
        entities.forEach { e: DBConfigCreator.EntityInfo ->
            putJsonObject(e.name, DBConfigCreatorCreateConfigInlinedBuildJsonObjectLambda2x1(e))
        }
    }
}
