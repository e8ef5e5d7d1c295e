package com.vk.core.apps

/** The store a build is published in, as named in the app's metadata. */
enum class VkBuildAppStore(val storeName: String) {
    DEFAULT("default"),
    GOOGLE("google"),
    RUSTORE("rustore");

    companion object {
        @JvmStatic
        fun deserialize(name: String): VkBuildAppStore =
            values().firstOrNull { it.storeName.equals(name, ignoreCase = true) } ?: DEFAULT
    }
}
