package ru.pelraro.network.api

/**
 * The session a request was made with: its token, an optional second token and the cookies and
 * extra values that belong to it.
 */
data class SessionInfo(
    val token: String,
    val secondToken: String?,
    val cookies: List<String>,
    val extras: List<String>
)
