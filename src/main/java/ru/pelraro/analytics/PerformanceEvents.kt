/*
 * Names performance-trace events as string constants. The push-related keys can be made distinct
 * per message by appending the message id through the two builders below.
 */
package ru.pelraro.analytics

/**
 * Constants for performance tracking.
 */
object PerformanceEvents {
    const val LOAD_MAIL_FROM_PUSH = "load_mail_from_push"
    const val OPEN_MAIL_FROM_PUSH = "open_mail_from_push"

    const val MAIL_APPLICATION_INIT_START = "mail_application_init_start"
    const val MAIL_APPLICATION_INIT_END = "mail_application_init_end"
    const val FIRST_ACTIVITY_CREATE = "first_activity_create"

    const val PORTAL_OPEN_MAILS_LIST_FROM_START = "portal_open_mails_list_from_start"
    const val PORTAL_LOAD_MAILS_LIST_FROM_START = "portal_load_mails_list_from_start"

    const val SLIDE_OPEN_MAILS_LIST_FROM_START = "slide_open_mails_list_from_start"
    const val SLIDE_LOAD_MAILS_LIST_FROM_START = "slide_load_mails_list_from_start"

    const val READ_ACTIVITY_CREATE = "read_activity_create"

    /**
     * Appends the id after an underscore: id 42 gives load_mail_from_push_42, so two messages get
     * distinct keys.
     */
    @JvmStatic
    fun getLoadMailFromPush(messageId: String) = "${LOAD_MAIL_FROM_PUSH}_$messageId"

    /**
     * Same scheme for opening: id 42 gives open_mail_from_push_42.
     */
    @JvmStatic
    fun getOpenMailFromPush(messageId: String) = "${OPEN_MAIL_FROM_PUSH}_$messageId"

}
