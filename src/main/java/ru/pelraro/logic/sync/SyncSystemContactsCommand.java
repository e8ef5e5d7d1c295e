/*
 * Mirrors the app's stored contacts into the system address book for every authenticator account,
 * or removes them when contact sync is turned off. onExecute needs an account in the bundle, both
 * contacts permissions and an available provider, then syncContacts checks a feature for that
 * account and runs syncAllAccounts inside a request that yields false on error. For each account,
 * loadContacts queries rows by account, toRawContacts converts them and mergeContacts2 hands them
 * to ContactManager. A marker in the account's user data tells whether a first sync has happened.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.domain.Contact;
import ru.pelraro.domain.Phone;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.systemaddressbook.sync.ContactManager;
import ru.pelraro.systemaddressbook.sync.RawContact;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.bitmapfun.upgrade.AvatarUrlCreator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.safeutils.BaseRequestImpl;

@LogConfig(logTag = "SyncSystemContactsCommand", logLevel = Level.D)
public class SyncSystemContactsCommand extends Command<Bundle, CommandStatus<?>> {

	private static final Log log = Log.getLog(SyncSystemContactsCommand.class);

	private final Context context;

	public SyncSystemContactsCommand(Context context, Bundle bundle) {
		super(bundle);
		this.context = context.getApplicationContext();
	}

	/**
	 * Stored as a decimal string; set to 1 after a merge and 0 after removal.
	 */
	private void setSyncMarker(Account account, long markerValue) {
		Authenticator.from(context).setUserData(account, "ru.pelraro.android.sync.marker", Long.toString(markerValue));
	}

	/**
	 * Without the feature this returns true without syncing; with it, every account is processed,
	 * not only the one passed in.
	 */
	private boolean syncContacts(Account account) {
		if (CommonDataManager.getInstance(context).hasFeatureForLogin(account.name, MailFeature.httpAndContext)) {
			// Any error inside doRequest yields FALSE through onErrorReturn, which onExecute turns
			// into an ERROR status.
			return new BaseRequestImpl<Boolean, Context>(context) {
				@Override
				protected Boolean doRequest(Context context) {
					syncAllAccounts(BaseSettingsActivity.isSyncContactsEnabled(context));
					log.i("Exiting contacts sync with RESULT_SUCCESS");
					return Boolean.TRUE;
				}
			}.onErrorReturn(Boolean.FALSE).execute();
		}
		return true;
	}

	private static Contact readContact(Cursor cursor) {
		String email = cursor.getString(cursor.getColumnIndex("email"));
		String name = cursor.getString(cursor.getColumnIndex("name"));
		String lastName = cursor.getString(cursor.getColumnIndex("lastname"));
		String nick = cursor.getString(cursor.getColumnIndex("display_name"));
		int priority = cursor.getInt(cursor.getColumnIndex("priority"));
		String account = cursor.getString(cursor.getColumnIndex("account"));
		return new Contact.Builder(email)
				.name(name)
				.lastName(lastName)
				.nick(nick)
				.priority(priority)
				.account(account)
				.build();
	}

	private List<Contact> loadContacts(String login) {
		final String[] CONTACTS_COLUMNS = {
				"_id",
				"email",
				"name",
				"lastname",
				"display_name",
				"priority",
				"account"
		};

		// Only rows whose account column equals the login are returned, in no fixed order.
		Cursor cursor = context.getContentResolver().query(Contact.CONTENT_URI,
				CONTACTS_COLUMNS,
				"account = ?",
				new String[]{login},
				null);
		List<Contact> contactList = new ArrayList<>();
		if (cursor != null) {
			// An empty cursor gives an empty list, since it starts after the last row.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				Contact contact = readContact(cursor);
				contactList.add(contact);
			}
			cursor.close();
		}
		return contactList;
	}

	private List<RawContact> toRawContacts(String login, List<Contact> contactList) {
		List<RawContact> lst = new ArrayList<>();
		for (Contact contact : contactList) {
			// String hashCode widened to long, so it stays within int range and is stable per
			// login-email pair; login "a" and email "b" give "ab".hashCode() = 97*31+98 = 3105.
			long hash = (login + contact.getEmail()).hashCode();
			String avatarUrl = AvatarUrlCreator.createAvatarUrl(
					context,
					contact.getEmail(),
					contact.getName(),
					AvatarUrlCreator.AvatarSize.IMAGE_SIZE_90x90.getSize());

			List<RawContact.RawContactPhone> phones = new ArrayList<>();
			for (Phone phone : contact.getPhones()) {
				phones.add(new RawContact.RawContactPhone(phone.getPhoneNumber(), phone.getType()));
			}
			RawContact rawContact = RawContact.create(null,
					contact.getName(),
					contact.getLastName(),
					contact.getNick(),
					contact.getEmail(),
					avatarUrl,
					hash,
					phones);
			lst.add(rawContact);
		}
		return lst;
	}

	/**
	 * A missing or empty value reads as 0, the same as a reset marker; a non-numeric value makes
	 * parseLong throw.
	 */
	private long getSyncMarker(Account account) {
		String markerValue = Authenticator.from(context).getUserData(account, "ru.pelraro.android.sync.marker");
		if (!TextUtils.isEmpty(markerValue)) {
			return Long.parseLong(markerValue);
		}
		return 0;
	}

	private void mergeContacts2(Account account, List<Contact> contactList) {
		log.d("mergeContacts()");

		// this is first sync for account, clear ContactManager for Account
		long prevSyncMarker = getSyncMarker(account);
		// Zero means never merged or reset by a disabled sync, so old entries for the account are
		// deleted before writing.
		if (prevSyncMarker == 0) {
			ContactManager.deleteAccountContacts(context, account);
		}

		ContactManager.syncContacts(context, account.name, toRawContacts(account.name, contactList), 0);

		// Later runs see 1 and skip the deletion.
		setSyncMarker(account, 1);
	}

	private void syncAllAccounts(boolean canSync) {
		for (Account account : Authenticator.from(context.getApplicationContext()).getAccounts()) {
			if (canSync) {
				mergeContacts2(account, loadContacts(account.name));
			} else {
				// Disabled sync deletes contacts and settings and resets the marker, so
				// re-enabling starts with a clearing pass.
				ContactManager.deleteAccountContacts(context, account);
				ContactManager.deleteAccountSettings(context, account);
				setSyncMarker(account, 0);
			}
		}
	}

	@Nullable
	@Override
	protected CommandStatus<?> onExecute(ExecutorSelector executors) {
		// The bundle id is only logged.
		log.d("Syncing contacts task with ID " + getParams().getInt("bundle_id"));
		Account account = getParams().getParcelable("bundle_account");
		if (account == null) {
			log.e("Exiting with exception");
			// A missing account throws instead of returning a status.
			throw new IllegalArgumentException("task cannot be executed without account");
		}

		// Missing either permission ends with OK without touching contacts.
		if (!Permission.READ_CONTACTS.isGranted(context)
				|| !Permission.WRITE_CONTACTS.isGranted(context)) {
			log.e("Exiting contacts sync with RESULT_RESCHEDULE");
			return new CommandStatus.OK<>();
		}

		// An unavailable provider likewise ends with OK.
		if (!ContactManager.isProviderAvailable(context)) {
			log.e("Contact provider is not accessible. Exiting with RESULT_FAILURE");
			return new CommandStatus.OK<>();
		}

		if (!syncContacts(account)) {
			// Only a false from syncContacts produces ERROR.
			return new CommandStatus.ERROR<>();
		}
		return new CommandStatus.OK<>();
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
		return executors.getDefaultExecutor();
	}
}
