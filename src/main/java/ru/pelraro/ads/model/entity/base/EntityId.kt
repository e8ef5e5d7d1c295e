/*
 * Base for Room entities, giving each a Long primary key field.
 */
package ru.pelraro.ads.model.entity.base

import androidx.room.PrimaryKey

abstract class EntityId {

    @PrimaryKey
    var id: Long = 0

}
