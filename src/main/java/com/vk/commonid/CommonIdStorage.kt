/*
 * Abstracts where the identifier is read, refreshed and saved.
 */
package com.vk.commonid

interface CommonIdStorage {
    fun getCommonId(force: Boolean, timeout: Long?): CommonId
    val localCommonId: CommonId
    fun setCommonId(commonId: CommonId)
}
