/*
 * Accepts send actions whose type is null or exactly text/html, and copies only the body and
 * subject into the builder, leaving recipients and attachments untouched.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.content.Intent;

import ru.pelraro.logic.share.NewMailParameters;

class FlipboardShareHandler extends BaseIntentHandler {
    @Override
    void process() {
        builder.setBody(getText(getIntent()));
        builder.setSubject(getSubject(getIntent()));
    }

    @Override
    boolean accepts(Intent intent) {
        return Intent.ACTION_SEND.equals(intent.getAction()) && (intent.getType() == null || intent.getType().equals("text/html"));
    }

    protected FlipboardShareHandler(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }
}
