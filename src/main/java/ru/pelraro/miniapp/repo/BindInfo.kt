package ru.pelraro.miniapp.repo

/**
 * The VK account a mail login is bound to, with the VK token of that bind.
 */
data class BindInfo(
    val mailLogin: String,
    val vkId: String,
    val vkToken: String
)
