/*
 * Reads e-mail data rows from the contacts provider and turns each one into a SystemContact
 * holding the contact id, the display name and the address as its data value. The selection drops
 * rows whose address is null, empty or a single hyphen. Rows come back sorted by display name,
 * ignoring case.
 */
package ru.pelraro.systemaddressbook.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.text.TextUtils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import ru.pelraro.systemaddressbook.model.SystemContact;

public class EmailContactsLoader extends ContactsLoader<SystemContact> {
    public EmailContactsLoader(final Context context) {
        super(context);
    }

    @Override
    protected Collection<SystemContact> convertCursor(Cursor cursor) {
        // LinkedHashSet keeps the order in which rows are added, so the result follows the query's
        // sort order.
        Set<SystemContact> systemContacts = new LinkedHashSet<>();
        while (cursor.moveToNext()) {
            String emailAddress = cursor.getString(cursor.getColumnIndex(Email.ADDRESS));
            // Repeats in Java the empty-address check that the selection already applies in SQL.
            if (TextUtils.isEmpty(emailAddress)) {
                continue;
            }

            final SystemContact systemContact = new SystemContact();
            systemContact.setContactId(cursor.getLong(cursor.getColumnIndex(Email.CONTACT_ID)));
            String displayName = cursor.getString(cursor.getColumnIndex(Email.DISPLAY_NAME));
            // A missing name becomes an empty string, so the display name is never null.
            if (displayName == null) {
                displayName = "";
            }
            systemContact.setDisplayName(displayName);
            systemContact.setDataValue(emailAddress);
            systemContacts.add(systemContact);
        }

        return systemContacts;
    }

    @Override
    protected String[] getProjection() {
        return new String[]{Email.CONTACT_ID, Email.DISPLAY_NAME, Email.ADDRESS};
    }

    @Override
    protected String getSelection() {
        return Email.ADDRESS + " IS NOT NULL AND " + Email.ADDRESS + " != '' AND "
                + Email.ADDRESS + " != '-'";
    }

    @Override
    protected String getSortOrder() {
        // SQLite NOCASE collation sorts "anna" and "Anna" together, ahead of "Boris".
        return Email.DISPLAY_NAME + " COLLATE NOCASE ASC";
    }

    @Override
    protected Uri getContentUri() {
        return Email.CONTENT_URI;
    }
}
