package ru.pelraro.ui.calendar;

/**
 * Where a new calendar event is created from; the create content goes into the event's createdFrom.
 */
public enum CreateEventFrom {
    NEW_EMAIL_POPUP("android_new_email_popup"),
    MAIL_VIEW("android_mail_view"),
    THIRD_PARTY_APP("android_third_party_app");

    private final String createContent;

    CreateEventFrom(String createContent) {
        this.createContent = createContent;
    }

    public String getCreateContent() {
        return createContent;
    }
}
