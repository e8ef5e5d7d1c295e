package com.vk.superapp.api.dto.menu

/** What a menu animation does; [value] is its name in the server's answer. */
enum class Action(val value: String) {
    OPEN("open"),
    SHAKE("shake")
}
