/*
 * Handles share intents that carry subject and text, in one of two modes chosen in accepts and
 * remembered in fromSubjectText for the next process call.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelraro.logic.share.NewMailParameters;

class KommersntHandler extends DefaultAttachHandler {
    private boolean fromSubjectText;

    private CharSequence subjectText;

    private CharSequence bodyText;

    @Override
    void process() {
        if (fromSubjectText) {
            super.process();
        } else {
            builder.setBody(bodyText);
            builder.setSubject(subjectText);
        }
    }

    @Override
    boolean accepts(Intent intent) {
        Bundle extras = intent.getExtras();
        // Mode one: a png/image type with text but no stream key. process then sets body and
        // subject straight from the cached extras and bypasses attachment handling.
        if (extras != null && "png/image".equals(intent.getType())
                && !extras.containsKey(Intent.EXTRA_STREAM) && extras.containsKey(Intent.EXTRA_TEXT)) {
            fromSubjectText = false;
            subjectText = getSubject(intent);
            bodyText = getText(intent);
            return true;
        }
        if (extras != null && extras.containsKey(Intent.EXTRA_SUBJECT) && extras.containsKey(Intent.EXTRA_TEXT)) {
            // Mode two: no stream key, or a non-null stream value. Acceptance then depends on
            // DefaultAttachHandler.accepts, and process delegates to the parent. A stream key
            // mapped to null rejects the intent.
            if(!extras.containsKey(Intent.EXTRA_STREAM) || (extras.containsKey(Intent.EXTRA_STREAM) && extras.get(Intent.EXTRA_STREAM) != null)) {
                subjectText = getSubject(intent);
                bodyText = getText(intent);
                fromSubjectText = true;
                return super.accepts(intent);
            }
        }
        return false;
    }

    protected KommersntHandler(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }

    @Override
    protected boolean isContentIgnored() {
        return true;
    }
}
