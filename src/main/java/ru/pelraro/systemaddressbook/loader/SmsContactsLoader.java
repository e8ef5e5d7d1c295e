/*
 * Reads phone data rows from the contacts provider and turns each row whose number passes
 * isValidPhone into a SystemContact holding the contact id, the display name and the number as its
 * data value. The SQL selection first removes null, empty and lone-hyphen numbers. The regex then
 * rejects numbers containing any other characters, and rows come back sorted by display name,
 * ignoring case.
 */
package ru.pelraro.systemaddressbook.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.systemaddressbook.model.SystemContact;

public class SmsContactsLoader extends ContactsLoader<SystemContact> {
    /**
     * Used with matches(), so the whole number must fit: an optional leading plus, then one or
     * more digits, dots, spaces, parentheses or hyphens. "+1 (555) 010-99" passes, while "12a" and
     * "*100#" fail.
     */
    private final Pattern phonePattern = Pattern.compile("^\\+?[0-9. ()-]+?");

    public SmsContactsLoader(final Context context) {
        super(context);
    }

    @Override
    protected Collection<SystemContact> convertCursor(Cursor cursor) {
        // Insertion order is kept, so the result follows the name sort from getSortOrder.
        Set<SystemContact> systemContacts = new LinkedHashSet<>();
        while (cursor.moveToNext()) {
            String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
            // Rows that fail the pattern are skipped rather than stored.
            if (!isValidPhone(phoneNumber)) {
                continue;
            }

            final SystemContact systemContact = new SystemContact();
            systemContact.setContactId(cursor.getLong(cursor.getColumnIndex(Phone.CONTACT_ID)));
            String displayName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
            // A missing name becomes an empty string, so the display name is never null.
            if (displayName == null) {
                displayName = "";
            }
            systemContact.setDisplayName(displayName);
            systemContact.setDataValue(phoneNumber);
            systemContacts.add(systemContact);
        }

        return systemContacts;
    }

    boolean isValidPhone(String toPhone) {
        // Null or empty input is rejected before the pattern is tried.
        if (TextUtils.isEmpty(toPhone)) {
            return false;
        }

        final Matcher matcher = phonePattern.matcher(toPhone);
        return matcher.matches();
    }

    @Override
    protected String[] getProjection() {
        return new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
    }

    @Override
    protected String getSelection() {
        return Phone.NUMBER + " IS NOT NULL AND " + Phone.NUMBER + " != '' AND "
                + Phone.NUMBER + " != '-' ";
    }

    @Override
    protected String getSortOrder() {
        return Phone.DISPLAY_NAME + " COLLATE NOCASE ASC";
    }

    @Override
    protected Uri getContentUri() {
        return Phone.CONTENT_URI;
    }
}
