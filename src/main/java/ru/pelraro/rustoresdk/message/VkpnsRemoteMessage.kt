/*
 * Immutable carrier for the string key-value payload of an incoming push message.
 */
package ru.pelraro.rustoresdk.message

data class VkpnsRemoteMessage(val data: Map<String, String>)
