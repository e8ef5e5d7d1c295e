/*
 * Lists the kinds of outgoing message. Each kind carries a fixed string that getAnalyticsName
 * returns. NEW_MAIL maps to "new", and every other constant maps to its own name in lower case.
 */
package ru.pelraro.logic.cmd.sendmessage;

public enum SendMessageType {

    NEW_MAIL ("new"),
    NEW_MAIL_FROM_SHORTCUT_TO_MYSELF ("new_mail_from_shortcut_to_myself"),
    REPLY ("reply"),
    REPLY_ALL ("reply_all"),
    REDIRECT ("redirect"),
    FORWARD ("forward"),
    DRAFT("draft"),
    SMART_REPLY("smart_reply"),
    STAGE_SMART_REPLY("stage_smart_reply"),
    SMART_REPLY_CHOICE("smart_reply_choice"),
    STAGE_SMART_REPLY_CHOICE("stage_smart_reply_choice");

    /**
     * Set once in the constructor and never changed.
     */
    private final String mAnalyticsName;

    SendMessageType(String analyticsName) {
        mAnalyticsName = analyticsName;
    }

    public String getAnalyticsName() {
        return mAnalyticsName;
    }
}
