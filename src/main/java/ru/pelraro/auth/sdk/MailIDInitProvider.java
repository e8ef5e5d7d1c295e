/*
 * Initializes the SDK at process start through a content provider that stores nothing: onCreate
 * runs initialize2 before MRGAuthHelper.getInstance, which needs the SDK instance, and logs any
 * exception at info level instead of letting it stop startup. The query, insert, update, delete
 * and getType methods return null or zero.
 */
package ru.pelraro.auth.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class MailIDInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        try {
            MailRuAuthSdk.initialize2(getContext());
            MRGAuthHelper.getInstance();
        } catch (Exception e) {
            Log.i("MailRuAuthSDK", "Failed to auto initialize Mail ID SDK", e);
        }

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
