package ru.pelraro.ui.fragments.mailbox.newmail

/**
 * Lists the entry points into the new-mail screen, each with the name used for analytics.
 */
enum class WayToOpenNewEmail(val analyticsName: String) {
    NEW_EMAIL_POPUP_WRITE_EMAIL("new_email_popup_write_email"),
    NEW_EMAIL_POPUP_EMAIL_TO_MYSELF("new_email_popup_email_to_myself"),
    NEW_EMAIL_POPUP_CONTACT_CLICKED("new_email_popup_contact_clicked"),
    NEW_ACTION_DIALOG_WRITE_EMAIL("new_action_dialog_write_email"),
    NEW_ACTION_DIALOG_EMAIL_TO_MYSELF("new_action_dialog_email_to_myself"),
    NEW_ACTION_DIALOG_CONTACT_CLICKED("new_action_dialog_contact_clicked"),
    FAB_BUTTON("fab"),
    REPLY("reply"),
    SMART_REPLY("smart_reply"),
    SMART_REPLY_FROM_PUSH("smart_reply_from_push"),
    FORWARD("forward"),
    REDIRECT("redirect"),
    DRAFT("draft"),
    FROM_SHORTCUT_TO_MYSELF("from_shortcut_to_myself"),
    SHARE_WITH_MYSELF("share_with_myself"),
    OTHER("other");

    companion object {
        @JvmStatic
        fun from(str: String): WayToOpenNewEmail? {
            return try {
                valueOf(str)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
