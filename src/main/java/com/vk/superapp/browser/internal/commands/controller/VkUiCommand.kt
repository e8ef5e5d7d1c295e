package com.vk.superapp.browser.internal.commands.controller

/** The bridge methods that run as commands of the browser screen. */
enum class VkUiCommand {
    GEO,
    PHONE,
    EMAIL,
    COPY_TEXT,
    ALLOW_MESSAGES_FROM_GROUP,
    JOIN_GROUP,
    LEAVE_GROUP,
    OPEN_QR,
    OPEN_CODE_READER,
    OPEN_CONTACTS,
    STORAGE_GET_KEYS,
    STORAGE_GET,
    STORAGE_SET,
    COMMUNITY_WIDGET_PREVIEW_BOX,
    KEEP_SCREEN_ON,
    ASK_WORKOUT_PERMISSIONS,
    GET_WORKOUT_PERMISSIONS,
    GET_WORKOUTS,
    GET_STEPS,
    GET_STEPS_STAT,
    GET_STEPS_PERMISSIONS
}
