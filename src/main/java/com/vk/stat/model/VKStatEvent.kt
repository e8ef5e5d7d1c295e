package com.vk.stat.model

sealed class VKStatEvent : StatEvent {
    /**
     * Every VK stat event reports itself as non-product unless a subclass overrides this.
     */
    override val isProductStatEvent: Boolean
        get() = false
}
