/*
 * Keeps, per app id, the set of integer tag ids marked disabled.
 */
package ru.pelraro.portal.app.adapter.notifications.tags

interface AppTagsStorage {

    fun addDisabledTag(appId: String, tagId: Int)

    fun removeDisabledTag(appId: String, tagId: Int)

    fun getDisabledTags(appId: String): Set<Int>
}
