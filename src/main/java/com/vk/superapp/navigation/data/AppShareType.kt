package com.vk.superapp.navigation.data

/**
 * Where a web app's content was shared. [value] is the type reported back to the app and the
 * boolean extra the share screen sets for that target.
 */
enum class AppShareType(val value: String) {
    MESSAGE("message"),
    STORY("story"),
    POST("post"),
    WALL("wall"),
    QR("qr"),
    COPY_LINK("copy_link"),
    CREATE_CHAT("create_chat"),
    OTHER("other"),
}
