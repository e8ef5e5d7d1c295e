package com.vk.auth.main

/** A legal link the sign-in screens show: [title] as the link text, [url] where it leads. */
data class TermsLink(
    val privacyPolicy: String,
    val title: String,
    val url: String
)
