package ru.pelraro.logic.share.impl;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.content.MailAttacheEntry;

/**
 * Several files picked at once arrive as clip data; each item becomes an attachment.
 */
class MultipleAttachmentHandler extends BaseIntentHandler {

    protected MultipleAttachmentHandler(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }

    @Override
    boolean accepts(Intent intent) {
        return intent.getData() == null && intent.getClipData() != null && intent.getClipData().getItemCount() > 0;
    }

    @Override
    void process() {
        ClipData clipData = getIntent().getClipData();
        ArrayList<MailAttacheEntry> entries = new ArrayList<>();
        for (int i = 0; i < clipData.getItemCount(); i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            if (uri != null) {
                new AttachEntryExtractor(context, entries, uri).extract();
            }
        }
        builder.setAttachments(entries);
    }
}
