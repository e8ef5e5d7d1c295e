/*
 * Carries out content provider insert, query, update and delete on the contact, contact_phone and
 * socials_table_name tables. Each call matches the uri to a code: 1 means all contacts, 2 means
 * one contact by the id in the last path segment, 3 means contacts of one account, and 5 and 6
 * mean the phones or socials of the contact found by the account and email in the uri. Phone and
 * social rows point to their contact through its _id, which comes from findContactId on insert and
 * from contactIdSubquery on query and delete. Each write calls notifyChange, and query cursors
 * watch their uri so they can reload.
 */
package ru.pelraro.data.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteQueryBuilder;

import ru.pelraro.data.db.ContactsHelper;
import ru.pelraro.domain.Contact;
import ru.pelraro.domain.Phone;
import ru.pelraro.domain.Social;
import ru.pelraro.utils.ArrayUtils;

public class OrmLiteContactProviderDelegate implements ContactProviderDelegate {

    /**
     * Used only to reach the ContentResolver for change notifications and cursor notification
     * uris.
     */
    private final Context context;
    private final ContactsHelper contactsHelper;

    public OrmLiteContactProviderDelegate(Context context, ContactsHelper contactsHelper) {
        this.context = context;
        this.contactsHelper = contactsHelper;
    }

    /**
     * Returns the _id of the first contact with this account and email, or 0 when none matches.
     * Insert callers then store 0 as the owner id.
     */
    private long findContactId(String account, String email) {
        SQLiteDatabase sqLiteDatabase = contactsHelper.getReadableDatabase();
        long contactId = 0L;
        Cursor contacts = null;
        try {
            contacts = sqLiteDatabase.query("contact", new String[]{"_id"},
                    "account = ? AND email = ?",
                    new String[]{account, email},
                    null, null, null
            );
            if (contacts != null) {
                if (contacts.moveToFirst()) {
                    contactId = contacts.getLong(0);
                }
            }
        } finally {
            if (contacts != null) {
                contacts.close();
            }
        }
        return contactId;
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, so any id that is not positive becomes an
     * SQLException instead of a returned uri.
     */
    private Uri insertContact(Uri uri, ContentValues values) {
        long rowId = contactsHelper.getWritableDatabase().insert("contact", "", values);
        if (rowId > 0L) {
            Uri contactListUri = ContentUris.withAppendedId(Contact.CONTENT_URI, rowId);
            context.getContentResolver().notifyChange(contactListUri, null);
            return contactListUri;
        }
        throw new SQLException("Error while inserting " + uri + " with content values " + values);
    }

    /**
     * Links the new phone row to its contact by writing the looked-up contact _id into the contact
     * column before the insert.
     */
    private Uri insertPhone(Uri uri, ContentValues values) {
        String email = ContactsProvider.Companion.getEmail(uri);
        long contactId = findContactId(ContactsProvider.Companion.getAccount(uri), email);
        values.put("contact", contactId);
        long rowId = contactsHelper.getWritableDatabase().insert("contact_phone", "", values);
        if (rowId > 0L) {
            Uri contactListUri = ContentUris.withAppendedId(Contact.CONTENT_URI, rowId);
            context.getContentResolver().notifyChange(contactListUri, null);
            return contactListUri;
        }
        throw new SQLException("Error while inserting " + uri + " with content values " + values);
    }

    /**
     * Like insertPhone, but the owner's _id goes into social_contact and the row goes into
     * socials_table_name.
     */
    private Uri insertSocial(Uri uri, ContentValues values) {
        String email = ContactsProvider.Companion.getEmail(uri);
        long contactId = findContactId(ContactsProvider.Companion.getAccount(uri), email);
        values.put("social_contact", contactId);
        long rowId = contactsHelper.getWritableDatabase().insert("socials_table_name", "", values);
        if (rowId > 0L) {
            Uri contactListUri = ContentUris.withAppendedId(Contact.CONTENT_URI, rowId);
            context.getContentResolver().notifyChange(contactListUri, null);
            return contactListUri;
        }
        throw new SQLException("Error while inserting " + uri + " with content values " + values);
    }

    /**
     * Accepts uri codes 1 and 3 only, and only the contact table can be changed. Observers of the
     * given uri are notified even when no row changed.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String whereClause, @Nullable String[] selectionArgs) {
        if (values == null) {
            throw new IllegalArgumentException("Content Values can't be null");
        }

        String newWhereClause;
        String[] newSelectionArgs;
        switch (ContactsProvider.Companion.getUriMatcher().match(uri)) {
            case 1:
                // General case - no need to do any modifications to where clause
                newWhereClause = whereClause;
                newSelectionArgs = selectionArgs;
                break;
            case 3:
                // When query by account - add account = ? to the where clause
                newWhereClause = "account = ?" + (whereClause == null ? "" : " AND (" + whereClause + ")");
                // The account from the uri becomes an extra selection argument for the added
                // account = ? placeholder.
                newSelectionArgs = ArrayUtils.concatStrings(selectionArgs, ContactsProvider.Companion.getAccount(uri));
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
        int count = contactsHelper.getWritableDatabase().update("contact", values, newWhereClause, newSelectionArgs);
        context.getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Builds a WHERE clause from the uri code and then merges in the caller's selection. For
     * example, code 3 with the selection name = ? gives account = ? AND (name = ?). The merged
     * clause runs through a strict SQLiteQueryBuilder on the table and projection map that match
     * the code.
     */
    @NonNull
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String newWhereClause;
        String[] newSelectionArgs = selectionArgs;
        String tableName;
        Map<String, String> map;
        switch (ContactsProvider.Companion.getUriMatcher().match(uri)) {
            case 1:
                // Common case - query all contacts
                newWhereClause = "";
                tableName = "contact";
                map = Contact.PROJECTION_MAP;
                break;
            case 2:
                // Query just one contact - add id = ? to the where clause
                newWhereClause = "_id = ?";
                newSelectionArgs = ArrayUtils.concatStrings(selectionArgs, ContactsProvider.Companion.getLastSegment(uri));
                tableName = "contact";
                map = Contact.PROJECTION_MAP;
                break;
            case 3:
                // Query by account -  add account = ? to the where clause
                newWhereClause = "account = ?";
                newSelectionArgs = ArrayUtils.concatStrings(selectionArgs, ContactsProvider.Companion.getAccount(uri));
                tableName = "contact";
                map = Contact.PROJECTION_MAP;
                break;
            case 5:
                // Query by phone -  add contact = CONTACT_ID_SUBQUERY to the where clause
                newWhereClause = "contact = " + contactIdSubquery();
                newSelectionArgs = ArrayUtils.concatStrings(selectionArgs, ContactsProvider.Companion.getAccount(uri), ContactsProvider.Companion.getEmail(uri));
                tableName = "contact_phone";
                map = Phone.PROJECTION_MAP;
                break;
            case 6:
                // Query by social -  add social_contact = CONTACT_ID_SUBQUERY to the where clause
                newWhereClause = "social_contact = " + contactIdSubquery();
                newSelectionArgs = ArrayUtils.concatStrings(selectionArgs, ContactsProvider.Companion.getAccount(uri), ContactsProvider.Companion.getEmail(uri));
                tableName = "socials_table_name";
                map = Social.PROJECTION_MAP;
                break;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }

        SQLiteDatabase sqLiteDatabase = contactsHelper.getWritableDatabase();
        String newSelection = selection;
        // Joins the fixed clause and the caller's selection with AND, the selection in parentheses
        // so an OR in it stays inside the uri's scope. If either is empty the other is used alone,
        // and both empty gives no WHERE.
        if (!TextUtils.isEmpty(selection)) {
            if (!TextUtils.isEmpty(newWhereClause)) {
                newSelection = newWhereClause + " AND (" + selection + ")";
            }
        } else {
            newSelection = newWhereClause;
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setProjectionMap(map);
        qb.setTables(tableName);
        // In strict mode the builder rejects projection columns that are not in the projection
        // map, so callers can only read mapped columns.
        qb.setStrict(true);

        Cursor queryCursor = qb.query(sqLiteDatabase, projection, newSelection, newSelectionArgs, null, null, sortOrder);
        // Lets the cursor learn of later notifyChange calls on this uri, which the write methods
        // here make.
        queryCursor.setNotificationUri(context.getContentResolver(), uri);
        return queryCursor;
    }

    /**
     * Accepts uri codes 1, 5 and 6. It throws for null values, for values that carry their own _id
     * and for any other code.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        if (values == null) {
            throw new IllegalArgumentException("Content Values can't be null");
        }

        // A copy, so the owner column that insertPhone and insertSocial put in does not show up in
        // the caller's ContentValues.
        ContentValues assignedValues = new ContentValues(values);

        // The row id is always assigned by the database's AUTOINCREMENT key and never taken from
        // the caller.
        if (assignedValues.containsKey("_id")) {
            throw new IllegalArgumentException("Content Values for contact shouldn't contain _idkey");
        }

        switch (ContactsProvider.Companion.getUriMatcher().match(uri)) {
            case 1:
                return insertContact(uri, assignedValues);
            case 5:
                return insertPhone(uri, assignedValues);
            case 6:
                return insertSocial(uri, assignedValues);
            default:
                throw new IllegalArgumentException("Cant insert to the uri " + uri);
        }

    }

    /**
     * Deletes by uri code and then notifies observers of the uri, even when nothing was removed.
     * Only codes 1 and 2 also remove the contact_phone rows of the deleted contacts. Code 3
     * deletes contacts only and leaves their phone and social rows.
     */
    @Override
    public int delete(@Nullable Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = contactsHelper.getWritableDatabase();
        int deleted = 0;
        switch (ContactsProvider.Companion.getUriMatcher().match(uri)) {
            case 1:
                deleted = sqLiteDatabase.delete("contact", selection, selectionArgs);
                // Phone rows whose contact no longer exists are removed here.
                sqLiteDatabase.delete("contact_phone", "contact NOT IN (SELECT _id FROM contact)", null);
                break;
            case 2: {
                String noteId = ContactsProvider.Companion.getLastSegment(uri);
                // The id comes from the uri, so the caller's selection is ignored for this code;
                // the phone rows with the same contact id are removed as well.
                deleted = sqLiteDatabase.delete("contact", "_id = ?", new String[]{noteId});
                sqLiteDatabase.delete("contact_phone", "contact = ?", new String[]{noteId});
                break;
            }
            case 3: {
                String newSelection = "account = ?" +
                        (selection == null ? "" : " AND (" + selection + ")");
                String[] newSelectionArgs = ArrayUtils.concatStrings(selectionArgs, ContactsProvider.Companion.getAccount(uri));
                deleted = sqLiteDatabase.delete("contact", newSelection, newSelectionArgs);
                break;
            }
            // delete the phones of one contact
            case 5: {
                // The caller's selection and arguments are ignored here; only the uri's account
                // and email choose the rows, and they are passed in the order the subquery
                // expects.
                String email = ContactsProvider.Companion.getEmail(uri);
                String account = ContactsProvider.Companion.getAccount(uri);
                String newSelection = "contact = " + contactIdSubquery();
                String[] newSelectionArgs = new String[]{account, email};
                deleted = sqLiteDatabase.delete("contact_phone", newSelection, newSelectionArgs);
                break;
            }
            // Same as code 5, but it removes social rows through their social_contact column.
            case 6: {
                String email = ContactsProvider.Companion.getEmail(uri);
                String account = ContactsProvider.Companion.getAccount(uri);
                String newSelection = "social_contact = " + contactIdSubquery();
                String[] newSelectionArgs = new String[]{account, email};
                deleted = sqLiteDatabase.delete("socials_table_name", newSelection, newSelectionArgs);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        context.getContentResolver().notifyChange(uri, null);
        return deleted;
    }

    /**
     * Finds the contact's _id by account and then email; callers must supply the arguments in that
     * order. If no contact matches, the result is NULL, and a comparison with NULL matches no
     * rows.
     */
    private String contactIdSubquery() {
        return "(SELECT _id FROM contact WHERE account = ? AND email = ?)";
    }
}
