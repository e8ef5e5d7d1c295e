package com.vk.superapp.browser.internal.data

/** The fragment part (after '#') of a mini app's current address. */
data class UrlFragment(val value: String?)
