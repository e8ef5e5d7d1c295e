/*
 * Maps VkUiData to app state holders: obtain returns a non-null holder, while find returns a
 * nullable one.
 */
package com.vk.superapp.browser.internal.cache.contract

import com.vk.superapp.browser.internal.delegates.data.VkUiData

interface AppStateStore {

    fun obtain(data: VkUiData): AppStateHolder

    fun find(data: VkUiData): AppStateHolder?
}
