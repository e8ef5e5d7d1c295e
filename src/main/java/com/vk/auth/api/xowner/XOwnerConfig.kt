package com.vk.auth.api.xowner

/** Whether API calls of [apiMethods] carry the acting owner's header. */
class XOwnerConfig(
    val isEnabled: Boolean,
    val apiMethods: List<String> = emptyList()
) {
    companion object {
        @JvmField
        val DISABLED = XOwnerConfig(false)
    }
}
