package com.vk.api.sdk

/** Small string store the SDK keeps its settings in. */
interface VKKeyValueStorage {
    fun get(key: String): String?
    fun put(key: String, value: String)
    fun remove(key: String)
}
