/*
 * Picks out content URIs whose authority matches one of five gallery provider authorities, and
 * builds remote attachment entries for them from a cursor row using the cursor handling of
 * SelectAttachmentHandlerCursor.
 */
package ru.pelraro.logic.share.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.MailAttacheEntryRemote;
import ru.pelraro.logic.share.NewMailParameters;

public class SelectAttachHandlerCursorPicasa extends SelectAttachmentHandlerCursor {

    enum PicasaAuthorityProvider{

        AUTHORITY_V1("com.sec.android.gallery3d.provider"),
        AUTHORITY_V2("com.android.gallery3d.provider"),
        AUTHORITY_V3("com.google.android.gallery3d.provider"),
        AUTHORITY_V4("com.android.sec.gallery3d"),
        AUTHORITY_V5("com.sec.android.gallery3d");

        String authority;
        PicasaAuthorityProvider(String authority){
            this.authority = authority;
        }

        String getAuthority() {
            return authority;
        }
    }

    /**
     * Each enum value's authority is matched exactly; a URI with no authority returns false, since
     * equals(null) is false.
     */
    public static boolean isPicasaUri(Uri uri){
        PicasaAuthorityProvider[] authorities = PicasaAuthorityProvider.values();
        for (PicasaAuthorityProvider picasaAuthority : authorities){
            String picasaAuthorityString = picasaAuthority.getAuthority();
            if (picasaAuthorityString.equals(uri.getAuthority())){
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean accepts(Intent intent) {
        // Requires non-null data, a listed authority and the content scheme; checking the data
        // first keeps isPicasaUri from receiving null.
        return intent.getData() != null && isPicasaUri(intent.getData()) && ContentResolver.SCHEME_CONTENT.equals(intent.getScheme());
    }

    @Override
    protected MailAttacheEntryRemote createEntry(Uri contentUri, @NotNull Cursor cursor) {
        // Size and file name come from CursorUtils, and the MIME type from the cursor's MediaStore
        // column.
        long contentId = CursorUtils.getSize(cursor);
        String filename = CursorUtils.getFileName(contentUri, cursor);
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        // JPEG rows whose name contains upload_- get a .jpeg suffix, so upload_-123 becomes
        // upload_-123.jpeg.
        if ("image/jpeg".equals(mimeType) && filename.contains("upload_-")){
            filename = filename + ".jpeg";
        }
        // A null content URI is stored as an empty string.
        String mContentUriString = contentUri == null ? "" : contentUri.toString();
        return new MailAttacheEntryRemote(contentId, filename, mContentUriString);
    }

    protected SelectAttachHandlerCursorPicasa(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }
}
