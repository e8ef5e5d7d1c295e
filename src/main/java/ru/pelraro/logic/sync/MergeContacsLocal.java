/*
 * Merges a list of contacts for one account into the local contacts provider, then asks the data
 * layer to refresh. saveContacts2 queries the stored _id and email columns for the account and
 * passes the cursor to mergeContacts. mergeContacts updates rows whose email is already stored and
 * inserts the rest. It then replaces their phones and socials and deletes stored rows whose email
 * is absent from the list. Every change goes into one shared list of ContentProviderOperation that
 * is sent with applyBatch in chunks, so the provider receives several independent batches rather
 * than one.
 */
package ru.pelraro.logic.sync;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.provider.ContactsProvider;
import ru.pelraro.domain.Contact;
import ru.pelraro.domain.Phone;
import ru.pelraro.domain.Social;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MergeContacsLocal")
public class MergeContacsLocal {
	/**
	 * Flush threshold for applyIfBatchFull; the test is strictly greater, so a chunk is sent once
	 * it holds 51 operations.
	 */
	private final int batchSize = 50;
	private final String account;
	/**
	 * A HashSet, so contacts equal under Contact.equals collapse into one and are visited in no
	 * fixed order.
	 */
	private final Set<Contact> contacts;
	private Context context;
	private static final Log log = Log.getLog(MergeContacsLocal.class);
	/**
	 * Posted to the main looper after a merge; builds the contacts URI of the current mailbox
	 * profile and passes it to notifyResourceInvalidated, doing nothing when there is no current
	 * context or profile.
	 */
	private static class NotifyDataSetInvalidatedEvent implements Runnable{
		private final Context mContext;
		@Override
		public void run() {
			CommonDataManager dataManager = CommonDataManager.getInstance(mContext);
			MailboxContext current = dataManager.getCurrentContext();
			if (current == null){
				return;
			}
			MailboxProfile profile = current.getProfile();
			if (profile == null){
				return;
			}
			dataManager.notifyResourceInvalidated(MailboxProfile.getContentUri(profile.getLogin()).buildUpon()
					.appendPath("contacts")
					.build());
		}

		private NotifyDataSetInvalidatedEvent(Context context) {
			// Keeps the application context rather than the one passed in, since the runnable is
			// queued and may run after the caller is gone.
			this.mContext = context.getApplicationContext();
		}
	}
	public MergeContacsLocal(Context context, String account, List<Contact> contacts) {
		this.context = context;
		this.account = account;
		this.contacts = new HashSet<Contact>(contacts);
	}

	/**
	 * Writes the same columns as buildUpdateOperation, so a column added to one must be added to
	 * the other.
	 */
	private ContentProviderOperation buildInsertOperation(Contact contact) {
		return ContentProviderOperation.newInsert(Contact.CONTENT_URI)
				.withValue("account", account)
				.withValue("email", contact.getEmail())
				.withValue("display_name", contact.getNick())
				.withValue("name", contact.getName())
				.withValue("lastname", contact.getLastName())
				.withValue("priority", contact.getPriority())
				.withValue("email_words", contact.getEmailWords())
				.withValue("name_words", contact.getNameWords())
				.withValue("gender", contact.getGender())
				.withValue("address", contact.getAddress())
				.withValue("comment", contact.getComment())
				.withValue("birthday", contact.getBirthdayString())
				.withValue("company", contact.getCompany())
				.withValue("job_title", contact.getJobTitle())
				.withValue("boss", contact.getBoss())
				.withValue("labels", contact.getLabelsString())
				.withValue("server_id", contact.getServerId())
				.build();
	}

	private ContentProviderOperation buildUpdateOperation(Contact contact) {
		// Targets the account-scoped URI and selects by email, which makes the email the merge key
		// for existing rows.
		return ContentProviderOperation.newUpdate(
				Contact.CONTENT_URI.buildUpon().appendPath("account").appendPath(account).build())
				.withSelection("email = ?", new String[]{contact.getEmail()})
				.withValue("account", account)
				.withValue("email", contact.getEmail())
				.withValue("display_name", contact.getNick())
				.withValue("name", contact.getName())
				.withValue("lastname", contact.getLastName())
				.withValue("priority", contact.getPriority())
				.withValue("email_words", contact.getEmailWords())
				.withValue("name_words", contact.getNameWords())
				.withValue("gender", contact.getGender())
				.withValue("address", contact.getAddress())
				.withValue("comment", contact.getComment())
				.withValue("birthday", contact.getBirthdayString())
				.withValue("company", contact.getCompany())
				.withValue("job_title", contact.getJobTitle())
				.withValue("boss", contact.getBoss())
				.withValue("labels", contact.getLabelsString())
				.withValue("server_id", contact.getServerId())
				.build();
	}

	/**
	 * Queued for existing contacts before any phone insert is sent, so their phones are replaced
	 * rather than appended to.
	 */
	private ContentProviderOperation buildDeletePhonesOperation(Contact contact) {
		return ContentProviderOperation.newDelete(Contact.CONTENT_URI.buildUpon().appendPath("contact_phones").appendPath(account).appendPath(contact.getEmail()).build()).build();
	}

	/**
	 * Addressed through the owning contact's email, so phone.getContact() must be set.
	 */
	private ContentProviderOperation buildPhoneInsertOperation(Phone phone) {
		return ContentProviderOperation.newInsert(Contact.CONTENT_URI.buildUpon().appendPath("contact_phones").appendPath(account).appendPath(phone.getContact().getEmail()).build())
				.withValue("type", phone.getType())
				.withValue("phone_number", phone.getPhoneNumber())
				.build();
	}

	private ContentProviderOperation buildDeleteSocialsOperation(Contact contact) {
		return ContentProviderOperation.newDelete(Contact.CONTENT_URI.buildUpon().appendPath("contact_socials").appendPath(account).appendPath(contact.getEmail()).build()).build();
	}

	private ContentProviderOperation buildSocialInsertOperation(@NonNull Social social) {
		return ContentProviderOperation.newInsert(Contact.CONTENT_URI.buildUpon().appendPath("contact_socials").appendPath(account).appendPath(social.getContact().getEmail()).build())
				.withValue("social_account", social.getAccount())
				.withValue("social_display_name", social.getDisplayName())
				.withValue("social_type", social.getType())
				.build();
	}

	/**
	 * applyOperations clears the list, so callers keep appending to the same list after a flush.
	 */
	private void applyIfBatchFull(ArrayList<ContentProviderOperation> operations) {
		if (operations.size() > batchSize) {
			applyOperations(operations);
		}
	}

	/**
	 * Queues a delete by _id for each stored row whose email is not in the incoming set; column 0
	 * is _id because saveContacts2 projects _id first. Example: stored a, b, c and incoming a, d
	 * deletes b and c.
	 */
	private void addDeleteOperations(Cursor cursor, ArrayList<ContentProviderOperation> operations) {
		Set<String> contactEmails = collectContactEmails();
		// Rewinds the cursor that readEmailsFromCursor already walked to its end.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			if (!contactEmails.contains(cursor.getString(cursor.getColumnIndex("email")))) {
				long id = cursor.getLong(0);
				operations.add(ContentProviderOperation.newDelete(ContentUris.withAppendedId(Contact.CONTENT_URI, id)).build());
				applyIfBatchFull(operations);
			}
			cursor.moveToNext();
		}
		log.d("merge delete ops end");
	}

	/**
	 * Remote and operation failures are printed, not rethrown, and finally empties the list in
	 * every case, so a failed chunk is dropped and later chunks still run.
	 */
	private void applyOperations(ArrayList<ContentProviderOperation> operations) {
		if (operations.size() == 0) {
			return;
		}
		try {
			context.getContentResolver().applyBatch(ContactsProvider.Companion.getAuthority(), operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		} finally {
			operations.clear();
		}
	}

	private Set<String> collectContactEmails() {
		Set<String> contactEmails = new HashSet<String>();
		for (Contact contact : contacts) {
			contactEmails.add(contact.getEmail());
		}
		return contactEmails;
	}

	/**
	 * A null cursor gives an empty set, which sends every contact down the insert path.
	 */
	private Set<String> readEmailsFromCursor(Cursor cursor) {
		Set<String> cursorContacts = new HashSet<String>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				cursorContacts.add(cursor.getString(cursor.getColumnIndex("email")));
				cursor.moveToNext();
			}
		}
		return cursorContacts;
	}

	private void addPhoneOperations(ArrayList<ContentProviderOperation> operations) {
		for (Contact contact : contacts) {
			for (Phone phone : contact.getPhones()) {
				operations.add(buildPhoneInsertOperation(phone));
				applyIfBatchFull(operations);
			}
		}
	}

	private void addSocialOperations(ArrayList<ContentProviderOperation> operations) {
		for (Contact contact : contacts) {
			for (Social social : contact.getSocials()) {
				operations.add(buildSocialInsertOperation(social));
				applyIfBatchFull(operations);
			}
		}
	}

	/**
	 * Order matters: contact updates, their phone and social deletions, and inserts are all
	 * flushed before phone and social inserts are queued, then stale rows are deleted and the rest
	 * is flushed.
	 */
	private void mergeContacts(Cursor cursor) {
		log.d("merge start");
		final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		Set<String> serverContacts = readEmailsFromCursor(cursor);
		for (Contact contact : contacts) {
			if (serverContacts.contains(contact.getEmail())) {
				operations.add(buildUpdateOperation(contact));
				operations.add(buildDeletePhonesOperation(contact));
				operations.add(buildDeleteSocialsOperation(contact));
				applyIfBatchFull(operations);
			} else {
				operations.add(buildInsertOperation(contact));
			}
			applyIfBatchFull(operations);
		}
		serverContacts.clear();
		// Sends all remaining contact-level operations, so every phone and social deletion reaches
		// the provider before any insert of them.
		applyOperations(operations);
		addPhoneOperations(operations);
		addSocialOperations(operations);
		log.d("merge add/update operations end");
		// Reuses the same cursor; only saveContacts2 closes it.
		addDeleteOperations(cursor, operations);
		applyOperations(operations);
		log.d("merge end");
		new Handler(Looper.getMainLooper()).post(new NotifyDataSetInvalidatedEvent(context));
	}

	/**
	 * Any exception from the query or the merge is logged, not rethrown, so the method returns
	 * normally after a partial merge too.
	 */
	public void saveContacts2() {
		log.d("saveContacts() start");
		Cursor cursor = null;
		try {
			Uri uri = Contact.CONTENT_URI.buildUpon().appendPath("account").appendPath(account).build();
			cursor = context.getContentResolver().query(uri, new String[]{"_id", "email"},
					null, null, null);
			mergeContacts(cursor);
		} catch (Exception e) {
			log.e("mergeContacts Exception", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Runs whether or not the merge succeeded; a later call on this instance merges an empty
		// set, so no stored email matches and every stored row of the account is queued for
		// deletion.
		contacts.clear();
		log.d("saveContacts() end");
	}



}
