package com.vk.superapp.api.dto.menu

/**
 * One animation of the menu: its [url] (and [urlDark] for the dark theme), what it does ([action]) and
 * how often it repeats. [byteArrayUrl] and [byteArrayUrlDark] hold the downloaded files once fetched.
 */
data class Animation(
    val id: Int,
    val url: String,
    val action: Action,
    val repeat: Int,
    val urlDark: String?,
    val byteArrayUrl: ByteArray? = null,
    val byteArrayUrlDark: ByteArray? = null
)
