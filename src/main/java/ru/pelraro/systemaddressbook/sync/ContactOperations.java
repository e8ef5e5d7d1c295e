/*
 * Builds ContentProviderOperation entries for the Android contacts provider and appends them to a
 * shared BatchOperation without running them. An instance either queues an insert of a new raw
 * contact first, so that later data rows point back to that insert's position in the batch, or it
 * targets an existing raw contact id. Each add and update method clears one reused ContentValues
 * buffer, fills it and queues at most one operation, then returns this for chaining. When the sync
 * adapter flag is set, every operation the instance queues goes to a URI carrying
 * caller_is_syncadapter=true.
 */
package ru.pelraro.systemaddressbook.sync;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import ru.pelraro.systemaddressbook.SystemAddressBookConfig;

class ContactOperations {
    private final BatchOperation batch;
    /**
     * Batch index of the raw contact insert whose result id becomes raw_contact_id for the data
     * rows; used only when useBackReference is true.
     */
    private int backReferenceId;
    private boolean useBackReference;
    /**
     * Scratch buffer shared by every add and update method; each method clears it before filling
     * it.
     */
    private final ContentValues values;
    /**
     * Id written straight into data rows when no back reference is used; the base constructor
     * leaves it at 0.
     */
    private long rawContactId;
    private boolean isSyncAdapter;
    /**
     * Starts true, and queueDelete, insertData and queueUpdate each set it to false, so only the
     * first of those operations from this instance allows the provider to yield.
     */
    private boolean yieldAllowed = true;
    public ContactOperations(Context context, long localAddressBookId, String serverAccountId, boolean isSyncAdapter, BatchOperation batch) {
        this(context, isSyncAdapter, batch);
        // Data rows inserted later refer back to the raw contact queued here
        this.backReferenceId = batch.size();
        this.useBackReference = true;
        values.put("sourceid", localAddressBookId);
        values.put("account_type", SystemAddressBookConfig.getAccountType());
        values.put("account_name", serverAccountId);
        // The raw contact insert always allows yielding, whatever yieldAllowed holds, and leaves
        // that field unchanged.
        ContentProviderOperation.Builder builder = newInsert(ContactsContract.RawContacts.CONTENT_URI, this.isSyncAdapter, true).withValues(this.values);
        batch.add(builder.build());
    }

    public ContactOperations(Context context, long rawContactId, boolean isSyncAdapter, BatchOperation batch) {
        this(context, isSyncAdapter, batch);
        this.useBackReference = false;
        this.rawContactId = rawContactId;
    }

    /**
     * Leaves useBackReference false and rawContactId 0, so an instance built only through this
     * constructor inserts data rows with raw_contact_id 0.
     */
    public ContactOperations(Context context, boolean isSyncAdapter, BatchOperation batch){
        this.values = new ContentValues();
        this.isSyncAdapter = isSyncAdapter;
        this.batch = batch;
    }
    public static ContactOperations createRawContact(Context context, long localAddressBookId, String accountName, boolean isSyncOperation, BatchOperation batchOperation) {
        return new ContactOperations(context, localAddressBookId, accountName, isSyncOperation, batchOperation);
    }
    public static ContactOperations createExisting(Context context, long contactId, boolean isSyncOperation, BatchOperation batchOperation) {
        return new ContactOperations(context, contactId, isSyncOperation, batchOperation);
    }
    /**
     * With the flag set, the provider sees the request as coming from a sync adapter; without it
     * the URI is returned as is.
     */
    private static Uri withSyncAdapter(Uri uri, boolean isSyncAdapter) {
        if (isSyncAdapter) {
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("caller_is_syncadapter", "true");
            return builder.build();
        } else {
            return uri;
        }
    }

    private void queueDelete(Uri uri) {
        ContentProviderOperation.Builder builder = newDelete(uri, this.isSyncAdapter, yieldAllowed);
        this.yieldAllowed = false;
        batch.add(builder.build());
    }
    /**
     * Links the row either to the fixed rawContactId or, for a new contact, to the id produced by
     * the insert at backReferenceId.
     */
    private void insertData() {
        if (!useBackReference) {
            values.put("raw_contact_id", rawContactId);
        }
        ContentProviderOperation.Builder builder = newInsert(ContactsContract.Data.CONTENT_URI, isSyncAdapter, yieldAllowed);
        builder.withValues(values);
        if (useBackReference) {
            builder.withValueBackReference("raw_contact_id", backReferenceId);
        }
        yieldAllowed = false;
        batch.add(builder.build());
    }
    private void queueUpdate(Uri uri) {
        ContentProviderOperation.Builder builder = newUpdate(uri, isSyncAdapter, yieldAllowed).withValues(values);
        yieldAllowed = false;
        batch.add(builder.build());
    }


    /**
     * Shared by the instance methods and open to callers that build their own operations with the
     * same sync and yield settings.
     */
    public static ContentProviderOperation.Builder newDelete(Uri uri, boolean isSyncOperation, boolean yieldAllowed) {
        return ContentProviderOperation.newDelete(withSyncAdapter(uri, isSyncOperation)).withYieldAllowed(yieldAllowed);
    }


    public static ContentProviderOperation.Builder newInsert(Uri uri, boolean isSyncOperation, boolean yieldAllowed) {
        return ContentProviderOperation.newInsert(withSyncAdapter(uri, isSyncOperation)).withYieldAllowed(yieldAllowed);
    }
    public static ContentProviderOperation.Builder newUpdate(Uri uri, boolean isSyncOperation, boolean yieldAllowed) {
        return ContentProviderOperation.newUpdate(withSyncAdapter(uri, isSyncOperation)).withYieldAllowed(yieldAllowed);
    }
    /**
     * A null or empty email queues nothing; a stored email always gets type TYPE_OTHER.
     */
    public ContactOperations addEmail(String email) {
        values.clear();
        if (!TextUtils.isEmpty(email)) {
            values.put("data1", email);
            values.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
            values.put("mimetype", "vnd.android.cursor.item/email_v2");
            insertData();
        }
        return this;
    }

    /**
     * Always queues a row, with no check on the group id.
     */
    public ContactOperations addGroupMembership(long groupId) {
        values.clear();
        values.put("data1", groupId);
        values.put("mimetype", "vnd.android.cursor.item/group_membership");
        insertData();
        return this;
    }
    /**
     * A non-empty firstName alone fills data1; only when it is empty do mAccountName and
     * displayName fill data2 and data3.
     */
    public ContactOperations addName(String firstName, String mAccountName, String displayName) {
        values.clear();
        if (!TextUtils.isEmpty(firstName)) {
            values.put("data1", firstName);
            values.put("mimetype", "vnd.android.cursor.item/name");
        }
        else {
            if (!TextUtils.isEmpty(mAccountName)) {
                values.put("data2", mAccountName);
                values.put("mimetype", "vnd.android.cursor.item/name");
            }
            if (!TextUtils.isEmpty(displayName)) {
                values.put("data3", displayName);
                values.put("mimetype", "vnd.android.cursor.item/name");
            }
        }
        // With every argument empty the buffer stays empty and nothing is queued; with firstName
        // empty and only mAccountName "A", the row holds data2 "A" plus the mimetype.
        if (values.size() > 0) insertData();
        return this;
    }
    public ContactOperations addNickname(String nickname){
        values.clear();
        if (!TextUtils.isEmpty(nickname)){
            values.put("data1", nickname);
            values.put("mimetype", "vnd.android.cursor.item/nickname");
            insertData();
        }
        return this;
    }

    public ContactOperations addPhone(String phone, int type) {
        values.clear();
        if (!TextUtils.isEmpty(phone)) {
            values.put("data1", phone);
            values.put("data2", type);
            values.put("mimetype", "vnd.android.cursor.item/phone_v2");
            insertData();
        }
        return this;
    }
    /**
     * Compares with TextUtils.equals, so two nulls count as equal; an update is queued only when
     * the text changed.
     */
    public ContactOperations updateData(String newText, String oldText, Uri uri) {
        if (!TextUtils.equals(oldText, newText)) {
            values.clear();
            values.put("data1", newText);
            queueUpdate(uri);
        }
        return this;
    }
    /**
     * A non-empty newDisplayName updates only data1; otherwise the changed first and last names go
     * to data2 and data3. With old first "A", new first "B", the last name unchanged and no
     * display name, only data2 "B" is sent, and with no change nothing is queued.
     */
    public ContactOperations updateName(Uri uri, String oldFirstName, String oldLastName, String oldDisplayName, String newFirstName, String newLastName, String newDisplayName) {
        values.clear();
        if (TextUtils.isEmpty(newDisplayName)) {
            if (!TextUtils.equals(oldFirstName, newFirstName)) values.put("data2", newFirstName);
            if (!TextUtils.equals(oldLastName, newLastName)) values.put("data3", newLastName);
        } else {
            if (!TextUtils.equals(oldDisplayName, newDisplayName)) values.put("data1", newDisplayName);
        }
        if (values.size() > 0) queueUpdate(uri);
        return this;
    }
    /**
     * Always queues the update, whatever sourceid the row already holds.
     */
    public ContactOperations updateSourceId(long localContactId, Uri uri) {
        values.clear();
        values.put("sourceid", localContactId);
        queueUpdate(uri);
        return this;
    }
    public ContactOperations delete(Uri uri) {
        queueDelete(uri);
        return this;
    }
}
