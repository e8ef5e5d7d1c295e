/*
 * Writes a list of RawContact items into the Android contacts provider under this app's account
 * type and a given account name. syncContacts first deletes raw contacts whose source id no longer
 * appears in the list. It then looks up each item's stored row by source id and queues either an
 * update or an insert through ContactOperations. All writes are queued in a BatchOperation,
 * flushed once more than 100 are pending and flushed again at the end; a flush that fails stops
 * the pass. Other public methods set the account's visibility, delete its data or settings, and
 * check that the provider exists.
 */
package ru.pelraro.systemaddressbook.sync;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.systemaddressbook.SystemAddressBookConfig;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ContactManager")
public class ContactManager {
    private final static Log log = Log.getLog(ContactManager.class);

    /**
     * Queues the inserts for a new raw contact carrying its source id, followed by its name,
     * e-mail, membership in the given group, nickname and one phone row per phone; nothing is
     * written until the batch is executed.
     */
    public static void addContact(final Context context, final String accountName, final RawContact rawContact,
                                  final long localGroupId, boolean markSync, final BatchOperation batchOperation) {
        // Put the data in the contacts provider
        final ContactOperations contactOp = ContactOperations.createRawContact(context, rawContact.getSourceId(), accountName, markSync, batchOperation);
        contactOp.addName(rawContact.getFullName(), rawContact.getFirstName(), rawContact.getLastName())
                .addEmail(rawContact.getEmail())
                .addGroupMembership(localGroupId)
                .addNickname(rawContact.getNickname());
        for (final RawContact.RawContactPhone phone : rawContact.getPhones()) {
            contactOp.addPhone(phone.getNumber(), phone.getType());
        }
    }

    /**
     * Deletes every raw contact of this account name and app account type at once, without going
     * through a batch.
     */
    @SuppressWarnings("unused")
    public static void deleteAccountContacts(final Context context, final Account account) {
        final ContentResolver contentResolver = context.getContentResolver();
        // With CALLER_IS_SYNCADAPTER set to true, the contacts provider removes the rows outright
        // instead of only flagging them as deleted.
        final Uri uri =
                RawContacts.CONTENT_URI.buildUpon()
                        .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
                        .appendQueryParameter(
                                RawContacts.ACCOUNT_TYPE, SystemAddressBookConfig.getAccountType())
                        .appendQueryParameter(
                                ContactsContract.CALLER_IS_SYNCADAPTER,
                                "true")
                        .build();
        contentResolver.delete(uri, null, null);
    }

    /**
     * Only queues the delete; the row is removed when the batch is executed.
     */
    private static void deleteRawContact(final Context context, final long rawContactId, final BatchOperation batchOperation) {
        final Uri uri = ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId);
        batchOperation.add(ContactOperations.
                newDelete(uri, true, true).
                build());
    }

    /**
     * Remove missing contacts.
     *
     * @param loadedRawContacts Loaded contacts
     */
    private static boolean removeMissingContacts(final Context context, final String accountName, final List<RawContact> loadedRawContacts) {
        final ContentResolver contentResolver = context.getContentResolver();
        BatchOperation batchOperation = new BatchOperation(contentResolver);

        // Despite the name, this holds the source ids of the account's stored raw contacts, which
        // are compared against the loaded list.
        List<Long> unitedRawContactsIds = getRawContactIds(contentResolver, SystemAddressBookConfig.getAccountType(), accountName);
        for (final Long rawContactId : unitedRawContactsIds) {
            if (isNotInList(loadedRawContacts, rawContactId)) {
                // Maps the source id back to the provider's row id; 0 means there is no such row,
                // so nothing is queued.
                final long contactId = findRawContactId(contentResolver, rawContactId, accountName);
                if (contactId != 0) {
                    deleteRawContact(context, contactId, batchOperation);

                    // Flushes once more than 100 operations are waiting; each contact adds a
                    // single delete, so a flush runs at 101.
                    if (batchOperation.size() > 100) {
                        // Returning false stops the pass, so syncContacts skips applyContacts;
                        // deletes already flushed stay applied.
                        if (batchOperation.execute().hasException()) {
                            return false;
                        }
                    }
                }
            }
        }

        // Flushes the remainder; an empty batch returns a result without an exception, so the
        // method then reports success.
        return !batchOperation.execute().hasException();
    }

    /**
     * Returns the source ids of the raw contacts bound to the given account.
     */
    private static List<Long> getRawContactIds(final ContentResolver contentResolver,
                                               final String accountType, final String accountName) {
        final List<Long> rawContactIds = new ArrayList<>();

        // Load the raw contacts that's bound to given account
        final Cursor contactCursor = contentResolver.query(
                RawContacts.CONTENT_URI.buildUpon()
                        .appendQueryParameter(RawContacts.ACCOUNT_NAME, accountName)
                        .appendQueryParameter(RawContacts.ACCOUNT_TYPE, accountType)
                        .build(),
                new String[]{RawContacts.SOURCE_ID},
                null, null, null);
        // A null cursor yields an empty list, so no stored contact is removed.
        if (contactCursor != null) {
            try {
                while (contactCursor.moveToNext()) {
                    // Column 0 is SOURCE_ID, the only projected column, read as a long.
                    rawContactIds.add(contactCursor.getLong(0));
                }
            } finally {
                contactCursor.close();
            }
        }
        return rawContactIds;
    }

    /**
     * Check if service provider is available.
     */
    public static boolean isProviderAvailable(final Context context) {
        // Acquires a client only to find out whether the contacts provider exists, then frees it
        // straight away.
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireContentProviderClient(ContactsContract.AUTHORITY);
        } finally {
            if (client != null) {
                // ContentProviderClient.close exists from API 24 (N); older releases free the
                // client with the deprecated release.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    client.close();
                } else {
                    releaseContentProviderClientPriorN(client);
                }
            }
        }
        // client is still set after it has been freed, so this reports whether acquisition
        // succeeded.
        return client != null;
    }

    @SuppressWarnings("deprecation")
    private static void releaseContentProviderClientPriorN(ContentProviderClient client) {
        client.release();
    }

    /**
     * Returns the RawContact id for a user, or 0 if raw contact has not been created.
     *
     * @param contentResolver The content resolver to use for the query
     * @param rawContactId    The source id of the RawContact to find
     * @param accountName     The account the RawContact belongs to
     */
    private static long findRawContactId(final ContentResolver contentResolver, final long rawContactId,
                                         final String accountName) {
        // Matches this app's account type, the account name and the source id. If several rows
        // match, the first one returned wins. Returns 0 when none match.
        long id = 0;
        // The first ? in UserIdQuery.selection binds the source id and the second binds the
        // account name, matching the order of the argument array.
        Cursor c = contentResolver.query(UserIdQuery.contentUri, UserIdQuery.projection,
                UserIdQuery.selection + " AND " + RawContacts.ACCOUNT_NAME + "=?",
                new String[]{String.valueOf(rawContactId), accountName}, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    // Column 0 of UserIdQuery.projection is RawContacts._ID.
                    id = c.getLong(0);
                }
            } finally {
                c.close();
            }
        }
        return id;
    }

    /**
     * Linear scan of the loaded list; it is called once per stored id, so the cost grows with the
     * size of both lists.
     */
    private static boolean isNotInList(final List<RawContact> loadedRawContacts, final Long rawContactId) {
        for (final RawContact rawContact : loadedRawContacts) {
            if (rawContact.getSourceId() == rawContactId) {
                return false;
            }
        }
        return true;
    }

    public static void setSyncVisibility(final Context context, final Account account, boolean isVisible) {
        final ContentValues values = new ContentValues();
        values.put(ContactsContract.Settings.ACCOUNT_NAME, account.name);
        values.put(ContactsContract.Settings.ACCOUNT_TYPE, SystemAddressBookConfig.getAccountType());
        // The Settings row for the account stores 1 or 0 and controls whether contacts with no
        // group are shown.
        values.put(ContactsContract.Settings.UNGROUPED_VISIBLE, isVisible ? 1 : 0);
        context.getContentResolver().insert(ContactsContract.Settings.CONTENT_URI, values);
    }

    /**
     * Queues the changes that bring one stored raw contact in line with rawContact. It reads every
     * data row of the raw contact and handles each by MIME type: the name row is updated, every
     * phone row is deleted, an existing e-mail row is updated, and photo and nickname rows are
     * left unchanged. Afterwards all phones from rawContact are queued as new rows, and an e-mail
     * or nickname is added only when no row of that kind was found. Nothing is written until the
     * batch runs.
     */
    public static void updateContact(Context context, ContentResolver resolver, final RawContact rawContact,
                                     final boolean updateSourceId, final boolean updateName,
                                     final boolean updatePhone, final boolean markSyncAdapter,
                                     final long rawContactId, final BatchOperation batchOperation) {
        final Uri uri = DataQuery.contentUri;
        final String selection = ContactsContract.Data.RAW_CONTACT_ID + "=?";
        Cursor c = resolver.query(uri, DataQuery.projection, selection, new String[]{String.valueOf(rawContactId)}, null);
        // Operations target the existing raw contact id and go into the caller's batch.
        final ContactOperations contactOp =
                ContactOperations.createExisting(context, rawContactId, markSyncAdapter, batchOperation);
        boolean gotMail = false;
        boolean gotNick = false;
        try {
            // Column positions follow DataQuery.projection: 0 is the data row id, 2 the MIME type,
            // and 3 to 5 are DATA1 to DATA3.
            while (c.moveToNext()) {
                final long id = c.getLong(0);
                final String mimeType = c.getString(2);
                final Uri existingUri =
                        ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
                if (mimeType.equals(StructuredName.CONTENT_ITEM_TYPE)) {
                    // In a name row, DATA1 is the display name, DATA2 the given name and DATA3 the
                    // family name; the stored values are passed first, then the new ones from
                    // rawContact.
                    contactOp.updateName(
                            existingUri,
                            c.getString(4),
                            c.getString(5),
                            c.getString(3),
                            rawContact.getFirstName(),
                            rawContact.getLastName(),
                            rawContact.getFullName());
                } else if (mimeType.equals(Phone.CONTENT_ITEM_TYPE)) {
                    int phoneType = c.getInt(4);
                    log.d("phone type = " + phoneType);
                    // Phones are replaced rather than matched: each stored phone row is deleted
                    // here and every current phone is queued again after the loop, so even an
                    // unchanged phone is deleted and added back.
                    contactOp.delete(existingUri);
                } else if (mimeType.equals(Email.CONTENT_ITEM_TYPE)) {
                    gotMail = true;
                    // DATA1 of an e-mail row is its stored address; it is passed along with the
                    // new address and the row's URI.
                    contactOp.updateData(rawContact.getEmail(), c.getString(3), existingUri);
                } else if (mimeType.equals(Photo.CONTENT_ITEM_TYPE)) {
                    // Photos are left unchanged
                } else if (mimeType.equals(Nickname.CONTENT_ITEM_TYPE)) {
                    // An existing nickname row is only noted, not updated, which stops the add
                    // below from creating a second one.
                    gotNick = true;
                }
            }
        } finally {
            c.close();
        }
        for (RawContact.RawContactPhone phone : rawContact.getPhones()) {
            contactOp.addPhone(phone.getNumber(), phone.getType());
        }
        // A new e-mail row is queued only when the raw contact had none.
        if (!gotMail) {
            contactOp.addEmail(rawContact.getEmail());
        }
        if (!gotNick) {
            contactOp.addNickname(rawContact.getNickname());
        }
        // applyContacts passes false, so this source-id rewrite runs only for other callers.
        if (updateSourceId) {
            final Uri existingUri = ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId);
            contactOp.updateSourceId(rawContact.getSourceId(), existingUri);
        }
    }

    /**
     * synchronized on the class, so two sync passes never interleave their deletes and writes.
     */
    public synchronized static void syncContacts(final Context context, final String accountName,
                                                 final List<RawContact> rawContacts, long ungroupedGroupLocalId) {
        log.v("SyncContacts");
        // Inserts and updates run only when every removal batch succeeded.
        if (removeMissingContacts(context, accountName, rawContacts)) {
            applyContacts(context, accountName, rawContacts, ungroupedGroupLocalId);
        }
    }

    /**
     * Returns false at the first batch whose execution raised an exception; operations flushed
     * before that point stay applied.
     */
    private static boolean applyContacts(Context context, final String accountName,
                                         final List<RawContact> rawContacts, long ungroupedGroupLocalId) {
        final ContentResolver contentResolver = context.getContentResolver();
        BatchOperation batchOperation = new BatchOperation(contentResolver);

        for (final RawContact rawContact : rawContacts) {
            // Check to see if the contact needs to be inserted or updated
            final long rawContactId = findRawContactId(contentResolver, rawContact.getSourceId(), accountName);
            if (rawContactId != 0) {
                // Passes updateSourceId as false and markSyncAdapter as true, so the stored source
                // id is not rewritten.
                updateContact(context, contentResolver, rawContact, false, true, true, true,
                        rawContactId, batchOperation);
            } else {
                // New contacts join the group given by ungroupedGroupLocalId.
                addContact(context, accountName, rawContact, ungroupedGroupLocalId, true, batchOperation);
            }

            // Checked after each contact, and one contact may queue several operations, so a flush
            // can hold more than 101: for example, 98 pending plus a contact adding 6 gives 104.
            if (batchOperation.size() > 100) {
                if (batchOperation.execute().hasException()) {
                    return false;
                }
            }
        }

        return !batchOperation.execute().hasException();
    }

    /**
     * Removes the Settings rows written by setSyncVisibility for this account name and app account
     * type.
     */
    public static void deleteAccountSettings(final Context context, final Account account) {
        context.getContentResolver().
                delete(ContactsContract.Settings.CONTENT_URI,
                        "account_name = ? AND account_type = ?",
                        new String[]{account.name, SystemAddressBookConfig.getAccountType()});
    }

    /**
     * Looks up a raw contact by account type and source id; findRawContactId appends the
     * account-name condition.
     */
    private final static class UserIdQuery {
        public final static String[] projection = new String[]{RawContacts._ID, RawContacts.CONTACT_ID};
        public final static Uri contentUri = RawContacts.CONTENT_URI;
        /**
         * The account type is written into the SQL as a literal, while the source id stays a bound
         * parameter.
         */
        public final static String selection = RawContacts.ACCOUNT_TYPE
                + "='" + SystemAddressBookConfig.getAccountType() + "'" + " AND "
                + RawContacts.SOURCE_ID + "=?";
    }

    /**
     * Constants for a query to find dirty raw contacts of a given account.
     */
    private final static class DirtyQuery {
        public final static String[] projection = new String[]{RawContacts._ID, RawContacts.SOURCE_ID,
                RawContacts.DIRTY, RawContacts.DELETED, RawContacts.VERSION};
        public final static Uri contentUri =
                RawContacts.CONTENT_URI.buildUpon()
                        .appendQueryParameter(
                                ContactsContract.CALLER_IS_SYNCADAPTER,
                                "true")
                        .build();
        public final static String selection =
                RawContacts.DIRTY
                        + "=1"
                        + " AND "
                        + RawContacts.ACCOUNT_TYPE
                        + "='"
                        + SystemAddressBookConfig.getAccountType()
                        + "'"
                        + " AND "
                        + RawContacts.ACCOUNT_NAME
                        + "=?";
    }

    // Constants for a query to get the data rows of a given raw contact.
    private final static class DataQuery {
        /**
         * updateContact reads these columns by position, so reordering this array changes which
         * values it receives.
         */
        public final static String[] projection = new String[]{ContactsContract.Data._ID,
                RawContacts.SOURCE_ID, ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA3, ContactsContract.Data.DATA15,
                ContactsContract.Data.SYNC1};
        public final static Uri contentUri = ContactsContract.Data.CONTENT_URI;
    }
}
