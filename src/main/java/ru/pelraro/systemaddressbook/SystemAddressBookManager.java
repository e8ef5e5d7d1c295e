package ru.pelraro.systemaddressbook;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.pelraro.systemaddressbook.model.Phone;
import ru.pelraro.systemaddressbook.model.SystemContact;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Class for working with the system address book
 */
@LogConfig(logTag = "SystemAddressBookManager", logLevel = Level.D)
public class SystemAddressBookManager {

    private static final Log log = Log.getLog(SystemAddressBookManager.class);

    /**
     * Restricts data rows to the four kinds readDataRow handles; others would be ignored anyway
     * but cost reading.
     */
    private static StringBuilder appendMimeTypeFilter(StringBuilder selection) {
        selection.append(" AND ").append(ContactsContract.Data.MIMETYPE)
                .append(" IN ('").append(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .append("','").append(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .append("','").append(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .append("','").append(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE).append("')");
        return selection;
    }

    private static String queryRawContactIds(Context context, boolean excludeAccountType) {
        Cursor contactsCursor = context.getContentResolver().query(
                RawContacts.CONTENT_URI,
                new String[] {RawContacts._ID},
                excludeAccountType ? accountTypeFilter() : null,
                null,
                null);

        StringBuilder rawContactIdsBuilder = buildInClause(contactsCursor, ContactsContract.Data.RAW_CONTACT_ID);
        return appendMimeTypeFilter(rawContactIdsBuilder).toString();
    }

    /**
     * Every value comes from getLong, so only numbers enter the SQL text. A null cursor yields an
     * empty builder, so the appended mime filter then starts with " AND ", making a malformed
     * selection. An empty cursor gives "IN ()".
     */
    private static StringBuilder buildInClause(Cursor contactsCursor, String columnName) {
        StringBuilder builder = new StringBuilder();
        if (contactsCursor == null) {
            return builder;
        }
        builder.append(columnName).append(" IN (");
        try {
            // The comma is skipped after the last row, e.g. ids 4, 9 give "raw_contact_id IN
            // (4,9)".
            while (contactsCursor.moveToNext()) {
                builder.append(contactsCursor.getLong(0));
                if (!contactsCursor.isLast()) {
                    builder.append(",");
                }
            }
        } finally {
            contactsCursor.close();
        }
        builder.append(")");
        return builder;
    }

    /**
     * Two-step lookup: first find raw contacts owning a matching email, then fetch all their data
     * rows. A limit of 0 means no LIMIT; otherwise the newest raw ids are kept.
     */
    private static String queryRawContactIdsByData(ContentResolver cr, String[] data, boolean match, boolean excludeAccountType, int limit) {
        String selection = buildEmailSelection(data.length, match, excludeAccountType);
        String sortOrder = ContactsContract.Data.RAW_CONTACT_ID + (limit==0 ? "" : " DESC LIMIT "+limit);
        Cursor contactsCursor = cr.query(
                ContactsContract.Data.CONTENT_URI,
                QueryConstants.basicContactProjection,
                selection,
                data,
                sortOrder);

        StringBuilder rawContactIdsBuilder = buildInClause(contactsCursor, ContactsContract.Data.RAW_CONTACT_ID);
        return appendMimeTypeFilter(rawContactIdsBuilder).toString();
    }

    /**
     * Builds one placeholder per value so data can be passed as selection arguments. For size 2
     * and exact match: "mimetype='…email…' AND data1 IN (?, ?)". With match: "(data1 LIKE ? OR
     * data1 LIKE ?)". Size 0 gives "IN ()" or "()".
     */
    static String buildEmailSelection(int size, boolean match, boolean excludeAccountType) {
        StringBuilder selectionBuilder = new StringBuilder();
        selectionBuilder.append(ContactsContract.Data.MIMETYPE).append("='")
                .append(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE).append("'");
        if(excludeAccountType) {
            selectionBuilder.append(" AND ").append(accountTypeFilter());
        }
        selectionBuilder.append(" AND ");

        if (!match)
            selectionBuilder.append(ContactsContract.CommonDataKinds.Email.DATA).append(" IN ");

        selectionBuilder.append("(");
        String fieldName = (match) ? Email.DATA + " LIKE ?" : "?";

        final String delimiter = (match) ? " OR " : ", ";
        for (int i = 0; i < size; i++) {
            selectionBuilder.append(fieldName);
            if (i < size - 1) {
                selectionBuilder.append(delimiter);
            }
        }

        return selectionBuilder.append(")").toString();
    }

    /**
     * Rows arrive one per data item; they are merged per raw contact id from column 0, so one
     * SystemContact collects all its names, emails and phones. The cursor is always closed.
     */
    private static List<SystemContact> readContacts(Cursor contactsCursor, boolean keepContactsWithoutDisplayName) {
        Map<Long, SystemContact> contacts = new HashMap<>();

        try {
            while (contactsCursor.moveToNext()) {
                final Long id = contactsCursor.getLong(0);
                SystemContact contact = contacts.get(id);
                if (contact == null) {
                    contact = new SystemContact();
                    contacts.put(id, contact);
                }
                readDataRow(contact, contactsCursor);
            }
        } finally {
            contactsCursor.close();
        }
        // Without a display name a contact is dropped unless the caller asks to keep it.
        return keepContactsWithoutDisplayName ? new ArrayList<>(contacts.values()) : removeUnnamedContacts(contacts.values());
    }

    /**
     * Rows without an account type are kept; the configured type is pasted into the SQL text
     * unquoted-escaped, so it must not contain a quote.
     */
    static String accountTypeFilter() {
        return "(" + RawContacts.ACCOUNT_TYPE + " IS NULL OR " + RawContacts.ACCOUNT_TYPE + " != '" + SystemAddressBookConfig.getAccountType() + "')";
    }

    /**
     * Gets the contact id by its email
     * @param context the context for executing queries
     * @param email the contact's email
     * @return the contact id if there is a user with this email in a system address book
     * @throws ContactNotFoundException throws it if the requested contact is not found
     */
    public static long getContactIdByEmail(@NonNull Context context, @NonNull String email) throws ContactNotFoundException {
        // The email is encoded because it becomes a path segment of the lookup URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_LOOKUP_URI, Uri.encode(email));
        try (Cursor query = context.getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID}, null, null, null)) {
            if (query != null && query.moveToFirst()) {
                return query.getLong(0);
            }
        } catch (RuntimeException e) {
            log.d("Error while querying contact by email", e);
        }
        throw new ContactNotFoundException("not found id for email: " + email);
    }

    /**
     * Gets the image data as a stream
     * @param context the context for executing queries
     * @param id contact id
     * @return an InputStream containing the photo file's data stream. The caller must
     * close this stream after reading the photo. Can be null if the contact does not
     * have a photo
     */
    public static InputStream openContactPhoto(Context context, long id) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        ContentResolver contentResolver = context.getContentResolver();
        return ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactUri);
    }

    /**
     * Gets all contacts which have any of the requested emails
     * @param context the context for executing queries
     * @param data array of values for searching
     * @param match search with LIKE patterns instead of exact matching
     * @param excludeAccountType determines whether to exclude entries with the configured account type
     * @param escalateLimit maximum number of matching entries to take, 0 for no limit
     * @return all contacts with requested data
     */
    public static List<SystemContact> getContactsByData(@NonNull Context context, @NonNull String[] data, boolean match, boolean excludeAccountType, int escalateLimit) {
        ContentResolver cr = context.getContentResolver();
        String selection = queryRawContactIdsByData(cr, data, match, excludeAccountType, escalateLimit);
        // No selection arguments: the id list is inlined in selection.
        Cursor query = cr.query(ContactsContract.Data.CONTENT_URI, QueryConstants.fullContactProjection, selection, null, null);
        return toContactList(query);
    }

    /**
     * Gets all contacts with requested name
     * @param context the context for executing queries
     * @param name requested name
     * @param applyLimit maximum number of contacts matched by name
     * @return all contacts with requested name
     */
    public static List<SystemContact> getContactsByName(@NonNull Context context, @NonNull String name, int applyLimit) {
        ContentResolver cr = context.getContentResolver();
        Cursor contactsCursor = queryRawContactsByName(cr, name, applyLimit);
        StringBuilder rawContactIdsBuilder = buildInClause(contactsCursor, ContactsContract.Data.RAW_CONTACT_ID);
        String selection = appendMimeTypeFilter(rawContactIdsBuilder).toString();
        Cursor query = cr.query(ContactsContract.Data.CONTENT_URI, QueryConstants.fullContactProjection, selection, null, null);
        return toContactList(query);
    }

    /**
     * Gets list of all contacts
     * @param context the context for executing queries
     * @param excludeAccountType determines whether to exclude entries with the configured account type
     * @param keepContactsWithoutDisplayName determines whether contacts with empty names should be kept
     * @param errorHandler see {@link SystemContactErrorHandler}
     * @return list of all contacts present in address book
     */
    public static List<SystemContact> getAllContacts(@NonNull Context context, boolean excludeAccountType, boolean keepContactsWithoutDisplayName, SystemContactErrorHandler errorHandler) {
        final ContentResolver cr = context.getContentResolver();
        // Raw id list is read before the try, so a failure there is not passed to errorHandler.
        final String selection = queryRawContactIds(context, excludeAccountType);
        try {
                Cursor dataCursor = cr.query(ContactsContract.Data.CONTENT_URI, QueryConstants.fullContactProjection, selection, null, null);
            return dataCursor == null ? Collections.<SystemContact>emptyList()
                    : readContacts(dataCursor, keepContactsWithoutDisplayName);
        } catch (Exception e) {
            errorHandler.handleError(selection, excludeAccountType, keepContactsWithoutDisplayName);
        }
        return Collections.emptyList();
    }

    /**
     * Removes through the iterator, which writes back into the map's values view.
     */
    private static List<SystemContact> removeUnnamedContacts(Collection<SystemContact> contacts) {
        Iterator<SystemContact> it = contacts.iterator();
        while (it.hasNext()) {
            if (TextUtils.isEmpty(it.next().getDisplayName())) {
                it.remove();
            }
        }
        return new ArrayList<>(contacts);
    }

    private static Cursor queryRawContactsByName(ContentResolver cr, String name, int limit) {
        String[] selectionArgs = new String[]{"%" + name + "%"};
        // The LIMIT is appended to the sort order; a limit of 0 returns no contacts.
        String contactsOrderBy = ContactsContract.Contacts._ID + " COLLATE NOCASE LIMIT " + limit;
        String contactSelection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
        Cursor contacts = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, contactSelection, selectionArgs, contactsOrderBy);
        log.d("Found " + (contacts != null ? contacts.getCount() : 0) + "contacts with name " + name);
        // Maps matching contacts to their raw contacts, always excluding the configured account
        // type.
        return cr.query(RawContacts.CONTENT_URI,
                new String[] {RawContacts._ID},
                buildInClause(contacts, ContactsContract.Data.CONTACT_ID)
                        .append(" AND ")
                        .append(accountTypeFilter())
                        .toString(),
                null,
                null);
    }

    /**
     * Literal equal to the phone row type; readDataRow switches on it as a constant.
     */
    private static final String DATA_TYPE_PHONE = "vnd.android.cursor.item/phone_v2";

    private static void addPhone(SystemContact contact, Cursor dataCursor) {
        // Column 2 holds the number; column 3 is read as its type, sharing positions with the name
        // columns.
        String phone = dataCursor.getString(2);
        if (!TextUtils.isEmpty(phone)) {
            int type = dataCursor.getInt(3);
            contact.getPhones().add(new Phone(type, phone));
        }
    }

    private static void readDataRow(SystemContact contact, Cursor dataCursor) {
        String mimeType = dataCursor.getString(1);
        // Switching on a null mime type throws NullPointerException.
        switch(mimeType) {
            case Nickname.CONTENT_ITEM_TYPE:
                contact.setNickname(dataCursor.getString(2));
                break;
            case Email.CONTENT_ITEM_TYPE:
                contact.addEmail(dataCursor.getString(2));
                break;
            case StructuredName.CONTENT_ITEM_TYPE:
                // Column 2 is the display name, 4 family name and 3 given name per fullContactProjection.
                String lastName = dataCursor.getString(4);
                String firstName = dataCursor.getString(3);
                contact.setDisplayName(dataCursor.getString(2));
                contact.setFirstName(firstName);
                contact.setLastName(lastName);
                break;
            case DATA_TYPE_PHONE:
                addPhone(contact, dataCursor);
                break;
        }
    }

    private static List<SystemContact> toContactList(Cursor cursor) {
        // Unnamed contacts are always dropped on name and data lookups; a null cursor throws here.
        return readContacts(cursor, false);
    }

    public static List<SystemContact> getContactsByDataWithDefaults(@NonNull Context context, @NonNull String[] data) {
        // Exact match, no account exclusion and no limit.
        return getContactsByData(context, data, false, false, 0);
    }
}
