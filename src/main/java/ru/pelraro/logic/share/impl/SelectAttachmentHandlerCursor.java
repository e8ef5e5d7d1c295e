package ru.pelraro.logic.share.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailAttacheEntryRemote;

/**
 * A picked content URI becomes one attachment, described by the provider's row.
 */
public class SelectAttachmentHandlerCursor extends BaseIntentHandler {

    protected SelectAttachmentHandlerCursor(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }

    @Override
    boolean accepts(Intent intent) {
        return intent.getData() != null && ContentResolver.SCHEME_CONTENT.equals(intent.getScheme())
                && !SelectAttachHandlerCursorPicasa.isPicasaUri(intent.getData());
    }

    @Override
    void process() {
        Uri uri = getIntent().getData();
        ArrayList<MailAttacheEntry> entries = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                entries.add(createEntry(uri, cursor));
            }
        }
        builder.setAttachments(entries);
    }

    protected MailAttacheEntryRemote createEntry(Uri contentUri, @NotNull Cursor cursor) {
        return new MailAttacheEntryRemote(CursorUtils.getSize(cursor), CursorUtils.getFileName(contentUri, cursor),
                contentUri == null ? "" : contentUri.toString());
    }
}
