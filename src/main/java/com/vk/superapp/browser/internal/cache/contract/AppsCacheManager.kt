/*
 * Merges app cache storage and the web app open callback into one contract with no members of its
 * own.
 */
package com.vk.superapp.browser.internal.cache.contract

import com.vk.superapp.bridges.browser.VkWebAppOpenCallback

interface AppsCacheManager : AppsCacheStorage, VkWebAppOpenCallback
