/*
 * Supplies a T on each get call, and is covariant in T.
 */
package com.vk.superapp.core.utils.contract

interface VkProvider<out T> {
    fun get(): T
}
