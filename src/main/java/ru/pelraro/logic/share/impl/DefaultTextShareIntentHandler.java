/*
 * Turns a plain share intent into a draft. It accepts when the extras hold any of the text, title,
 * subject or email keys, and process copies body, subject and recipients from the intent given by
 * getIntent() into the shared builder.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelraro.logic.share.NewMailParameters;

class DefaultTextShareIntentHandler extends BaseIntentHandler {

    /**
     * Only the presence of a key matters, not its value, so a key mapped to null still counts.
     */
    private boolean hasTextExtras(Bundle extras, String type) {
        return extras != null
                && (extras.containsKey(Intent.EXTRA_TEXT)
                 || extras.containsKey(Intent.EXTRA_TITLE)
                 || extras.containsKey(Intent.EXTRA_SUBJECT)
                 || extras.containsKey(Intent.EXTRA_EMAIL));
    }

    @Override
    void process() {
        builder.setBody(getText(getIntent()));
        builder.setSubject(getSubject(getIntent()));
        builder.setRecipients(getEmailRecipients(getIntent()));
    }

    @Override
    boolean accepts(Intent intent) {
        if (hasTextExtras(intent.getExtras(), intent.getType())) {
            return true;
        } else {
            return false;
        }
    }

    protected DefaultTextShareIntentHandler(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }
}
