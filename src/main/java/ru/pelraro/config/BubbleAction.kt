package ru.pelraro.config

/**
 * configStr is the string this action is matched against in the configuration.
 */
enum class BubbleAction(val configStr: String) {
    /** Отправить письмо */
    SEND("send"),
    APPEND("append_fast_edit"),
    /** Открыть полноэкранный композер */
    OPEN_EDIT("open_fullscreen_reply");
}
