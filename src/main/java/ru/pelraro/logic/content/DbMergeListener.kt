/*
 * Marker interface with no members, typed by an Identifier subtype.
 */
package ru.pelraro.logic.content

import ru.pelraro.data.entities.Identifier

interface DbMergeListener<T : Identifier<*>> {
}
