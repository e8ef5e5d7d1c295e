package com.vk.superapp.bridges.dto

/** A permission scope a mini app asks for, as a row the user can tick: its name and its title. */
data class ScopeItem(val scope: String, val title: String)
