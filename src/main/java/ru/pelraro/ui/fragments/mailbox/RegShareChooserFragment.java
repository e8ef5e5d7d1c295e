/*
 * Lets the user pick device contacts and send them a share request, with subclasses supplying the
 * label, the loader, the error text and the command. onCreateView builds the toolbar, the list
 * with its header and the permission row, then shows a load dialog and starts loader 0.
 * onLoadFinished maps the loaded SystemContacts into the adapter. An adapter observer refreshes
 * the send button, the empty view, the permission row and the menu after every data change.
 * Sending validates the selection, then dispatches a ShareEvent whose access step runs the
 * subclass command and shows a cancelable progress dialog until the listener reports success or
 * error.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.mapper.ContactMapper;
import ru.pelraro.domain.Contact;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.systemaddressbook.model.SystemContact;
import ru.pelraro.ui.fragments.adapter.RegShareChooserAdapter;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppReporter;

public abstract class RegShareChooserFragment extends AbstractAccessFragment implements LoaderManager.LoaderCallbacks<List<SystemContact>> {
	/**
	 * Carries the selected contacts through the accessor component, so the command runs only when
	 * the data manager and the owning fragment are reachable; otherwise getOwnerOrThrow or
	 * getDataManagerOrThrow throws AccessibilityException.
	 */
	private static class ShareEvent extends FragmentAccessEvent<RegShareChooserFragment, DataManager.ShareAppListener> {

		private static final long serialVersionUID = 708746159311718894L;

		/**
		 * Stored exactly as passed in at dispatch time and handed to createShareCommand when
		 * access runs.
		 */
		private final List<Contact> mContacts;

		protected ShareEvent(RegShareChooserFragment fragment, List<Contact> contacts) {
			super(fragment);
			mContacts = contacts;
		}


		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
			RegShareChooserFragment fragment = getOwnerOrThrow();
			// The Cancelable returned by executeShareApp goes to trackSendCommand, so cancelling
			// the send dialog cancels this very command.
			fragment.trackSendCommand(getDataManagerOrThrow().executeShareApp(accessCallBackHolder, fragment.createShareCommand(mContacts), this));
		}

		@NonNull
		@Override
		protected DataManager.ShareAppListener getCallHandler(@NonNull final RegShareChooserFragment fragment) {
			return new DataManager.ShareAppListener() {
				@Override
				public void onError() {
					fragment.showShareError();
				}

				@Override
				public void onSuccess() {
					fragment.finishWithSuccess();
				}
			};
		}
	}

	private ListView contactsList;
	private Button sendButton;
	private View emptyView;
	private ProgressDialog loadDialog;

	private View permissionContainer;
	private View permissionDivider;
	private FragmentPermissionListener permissionListener;
	private RegShareChooserAdapter adapter;
	/**
	 * Set in onCreate; getMailboxContext reads it, so subclasses must not build commands before
	 * onCreate.
	 */
	protected CommonDataManager dataManager;
	/**
	 * Created lazily by showSendDialog and reused for later sends; dismissed on error, on success
	 * and in onDetach.
	 */
	private ProgressDialog sendDialog;
	/**
	 * Relies on permissionListener, which initPermissionViews assigns just before it attaches this
	 * listener.
	 */
	private final View.OnClickListener permissionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			permissionListener.onPermissionRequested(Permission.READ_CONTACTS);
		}
	};

	private void dismissLoadDialog() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

	/**
	 * Inflated without a parent; the label text comes from the subclass through getChooserLabel.
	 */
	private View createHeaderView() {
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.reg_share_chooser_header, null);
		((TextView) headerView.findViewById(R.id.chooser_label)).setText(getChooserLabel());
		return headerView;
	}

	private String getChooserTitle() {
		// The title extra is keyed by a string resource and is written by
		// RegShareFragment.putShareExtras; if it is absent, the default share title is used.
		String title = getActivity().getIntent().getStringExtra(getString(R.string.extra_title_key));
		return title != null ? title : getString(R.string.reg_share_title);
	}

	private void initPermissionViews(View root) {
		permissionListener = new FragmentPermissionListener(this);
		permissionContainer = root.findViewById(R.id.contacts_permission_container_item);
		permissionContainer.setOnClickListener(permissionClickListener);
		permissionDivider = root.findViewById(R.id.contacts_permission_divider);
	}

	private void initContactsList(View root) {
		adapter = new RegShareChooserAdapter(getActivity());
		contactsList = (ListView) root.findViewById(R.id.contacts_list);
		View headerView = createHeaderView();
		// The header is added before setAdapter and is not selectable, so every list position is
		// shifted by one relative to the adapter (see itemClickListener).
		contactsList.addHeaderView(headerView, null, false);
		contactsList.setAdapter(adapter);
		contactsList.setOnItemClickListener(itemClickListener);
		// Every notifyDataSetChanged, including each selection toggle, runs
		// adapterObserver.onChanged.
		adapter.registerDataSetObserver(adapterObserver);

	}

	private void initToolbar(View root) {
		// The toolbar id comes from a different module's R class, so the layout must contain a
		// view with that id.
		final Toolbar toolbar = (Toolbar) root.findViewById(com.vk.search.R.id.toolbar);
		toolbar.setTitle(getChooserTitle());
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_up_normal);
	}

	private void dismissSendDialog() {
		if (sendDialog != null && sendDialog.isShowing()) {
			sendDialog.dismiss();
		}
	}

	private void finishWithSuccess() {
		dismissSendDialog();
		getActivity().finish();
	}

	/**
	 * Validates input and displays errors
	 *
	 * @return true if validation failed
	 */
	private boolean validateContacts(List<Contact> contacts) {
		// Example: 0 selected shows the empty error, 101 shows the exceed error, and 1 to 100
		// pass; a true result means sending stops.
		if (contacts.size() == 0) {
			AppReporter.getInstance(getContext()).createBuilder().withMessage(R.string.reg_share_chooser_empty_error).show();
			return true;
		}
		if (contacts.size() > 100) {
			AppReporter.getInstance(getContext()).createBuilder().withMessage(R.string.reg_share_chooser_exceed_error).show();
			return true;
		}
		return false;
	}

	private void showLoadDialog() {
		// Each call makes a new dialog and overwrites the reference, so dismissLoadDialog can only
		// close the most recent one.
		loadDialog = new ProgressDialog(getActivity());
		loadDialog.setMessage(getActivity().getString(R.string.mailbox_progress_load_addressbook));
		loadDialog.show();
	}

	private void showSendDialog(final Cancelable cmd) {
		// A dialog that already exists is reused, and its cancel listener is rebound to the command
		// of the current send.
		if (sendDialog != null) {
			// Only a hidden existing dialog gets the new cancel listener; one that is already
			// showing keeps the listener of the earlier command.
			if (sendDialog.isShowing()) {
				return;
			}
		} else {
			sendDialog = new ProgressDialog(getActivity());
			sendDialog.setMessage(getString(R.string.sending));
			// Touches outside the dialog do not cancel it, so only a back press triggers
			// cmd.cancel.
			sendDialog.setCanceledOnTouchOutside(false);
		}
		sendDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cmd.cancel();
			}
		});

		sendDialog.show();
	}

	private void loadContacts() {
		showLoadDialog();
		// restartLoader drops any earlier result and runs the subclass loader again, unlike the
		// initLoader call in onCreateView.
		getLoaderManager().restartLoader(0, null, this);
	}

	@Override
	public void onLoadFinished(Loader<List<SystemContact>> loader, List<SystemContact> data) {
		// The load dialog is closed before the mapped contacts replace the adapter contents.
		dismissLoadDialog();
		adapter.setContacts(ContactMapper.INSTANCE.fromSystemContacts(data));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		dataManager = CommonDataManager.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.reg_share_chooser_fragment, container, false);
		sendButton = (Button) contentView.findViewById(R.id.send_btn);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSelectedContacts();
			}
		});
		emptyView = contentView.findViewById(R.id.empty_view);
		initToolbar(contentView);
		initContactsList(contentView);
		initPermissionViews(contentView);
		// initLoader reuses loader 0 when one already exists, for example after recreation, and
		// then redelivers its data to onLoadFinished, which closes this dialog.
		showLoadDialog();
		getLoaderManager().initLoader(0, null, this);
		return contentView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Closes the send dialog so it does not stay attached to a window that is going away.
		dismissSendDialog();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.toolbar_action_select_all:
				adapter.selectAll();
				return true;
			case android.R.id.home:
				getActivity().finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Select-all is visible only while the adapter has rows; the adapter observer calls
		// invalidateOptionsMenu so this runs again.
		menu.findItem(R.id.toolbar_action_select_all).setVisible(adapter.getCount() != 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Reloads whatever the request code or the grant result is.
		loadContacts();
	}

	protected abstract int getErrorTextId();

	protected abstract String getChooserLabel();

	protected MailboxContext getMailboxContext() {
		return dataManager.getCurrentContext();
	}

	protected String getMsgType() {
		// This extra is written by RegShareFragment.openChooser and is null if the activity was
		// started without it.
		return getActivity().getIntent().getStringExtra("msg_type");
	}

	protected void sendSelectedContacts() {
		// validateContacts returns true on failure, hence the negation; the selection is read
		// again when the event is built.
		if (!validateContacts(adapter.getSelectedContacts())) {
			getAccessorComponent().dispatchEvent(new ShareEvent(this, adapter.getSelectedContacts()));
		}
	}

	/**
	 * Subclasses build the server command here; ShareEvent.access calls it on dispatch with the
	 * validated selection.
	 */
	protected abstract Command createShareCommand(List<Contact> contacts);

	private void showShareError() {
		dismissSendDialog();
		AbstractErrorReporter.getInstance(getContext()).createBuilder().withMessage(getErrorTextId()).asError().show();
	}

	private void trackSendCommand(Cancelable cmd) {
		showSendDialog(cmd);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.reg_shar_chooser, menu);
	}

	@Override
	public void onLoaderReset(Loader<List<SystemContact>> loader) {
		// Empties the adapter when the loader's data becomes invalid.
		adapter.clearContacts();
	}

	private final DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Example: with 3 contacts selected the button template gets "3" and the button is
			// enabled; with none it gets "" and is disabled.
			String selectedContacts = adapter.getSelectedContacts().isEmpty() ? "" : String.valueOf(adapter.getSelectedContacts().size());
			sendButton.setText(getString(R.string.reg_share_send_btn_template, selectedContacts));
			sendButton.setEnabled(!adapter.getSelectedContacts().isEmpty());
			boolean isEmpty = adapter.getCount() == 0;
			// An empty adapter hides both the list and the button and shows emptyView instead.
			sendButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
			contactsList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
			emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
			// The permission row and its divider stay visible for as long as READ_CONTACTS is not
			// granted, and this is checked again on each change.
			boolean granted = Permission.READ_CONTACTS.isGranted(getActivity());
			permissionContainer.setVisibility(granted ? View.GONE : View.VISIBLE);
			permissionDivider.setVisibility(granted ? View.GONE : View.VISIBLE);
			getActivity().invalidateOptionsMenu();
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The list position includes the header view
			Contact item = adapter.getItem(position - 1);
			// Toggles the flag on the Contact object itself; notifyDataSetChanged then updates the
			// button count through adapterObserver. For example, tapping list position 1 toggles
			// adapter item 0.
			item.setSelected(!item.isSelected());
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Queries the content resolver with the URI, projection, selection and sort order a subclass
	 * supplies, converts the cursor through convertCursor, and keeps the result in contacts so
	 * that a restart redelivers it without a new query.
	 */
	protected static abstract class ContactsLoader extends AsyncTaskLoader<List<Contact>> {
		private final Context context;
		private List<Contact> contacts = null;

		public ContactsLoader(Context context) {
			super(context);
			this.context = context;
		}


		@Override
		public void deliverResult(List<Contact> data) {
			// The result is cached, passed to the client only while the loader is started, and
			// then handed to the releaseContacts hook.
			if (isReset() && data != null) {
				// The loader has been reset, so the result is not needed.
				releaseContacts(data);
			}
			this.contacts = data;

			if (isStarted()) {
				// If the Loader is in a started state, have the superclass deliver the
				// results to the client.
				super.deliverResult(data);
			}

			if (data != null) {
				releaseContacts(data);
			}
		}

		protected abstract String getSelection();

		protected abstract String[] getProjection();

		protected abstract Uri getContentUri();

		protected abstract String getSortOrder();

		@Override
		public List<Contact> loadInBackground() {
			// Without READ_CONTACTS no query is made and an empty list is returned; a null cursor
			// also yields an empty list.
			if (Permission.READ_CONTACTS.isGranted(context)) {
				Cursor cursor = context.getContentResolver().query(getContentUri(), getProjection(), getSelection(), null, getSortOrder());
				contacts = new ArrayList<>();
				if (cursor != null) {
					try {
						contacts.addAll(convertCursor(cursor));
					} finally {
						cursor.close();
					}
				}
				return contacts;
			} else {
				return new ArrayList<>();
			}
		}

		@Override
		public void onCanceled(List<Contact> celebrities) {
			super.onCanceled(celebrities);

			// The load has been canceled, so we should release the resources associated with the canceled result.
			releaseContacts(celebrities);
		}

		protected abstract Collection<Contact> convertCursor(Cursor cursor);

		@Override
		protected void onReset() {
			// Stops any running load, then drops the cached list so that the next start calls
			// forceLoad.
			super.onReset();

			// Ensure the loader is stopped
			onStopLoading();

			// At this point we can release the resources associated with 'contacts' if needed.
			if (contacts != null) {
				releaseContacts(contacts);
				contacts = null;
			}
		}

		@Override
		protected void onStartLoading() {
			// A cached list is delivered at once; only when there is none is a background load
			// forced.
			if (contacts != null) {
				// Deliver any previously loaded data immediately.
				deliverResult(contacts);
			} else {
				forceLoad();
			}
		}

		@Override
		protected void onStopLoading() {
			// Attempt to cancel the current load task if possible.
			cancelLoad();
		}

		/**
		 * Does nothing here; subclasses may override it to free per-result resources, and it is
		 * called from deliverResult, onCanceled and onReset.
		 */
		protected void releaseContacts(List<Contact> celebrities) {
		}
	}
}
