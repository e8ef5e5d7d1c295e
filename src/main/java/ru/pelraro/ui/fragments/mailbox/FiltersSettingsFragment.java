/*
 * Lists one account's mail filters and lets the user open, edit, delete or add them. onCreate
 * takes the account name from the arguments, builds a progress dialog and requests an expedited
 * manual sync for the current mailbox profile. onCreateView wires the adapter's row listeners,
 * then either shows the filters CommonDataManager already holds or shows progress and loads them
 * through an access event. A ResourceObserver on the filter content type, registered in
 * onCreateView and removed in onDestroyView, refills the adapter on each change and closes the
 * progress dialog. A confirmed delete dialog reloads the list, and onResume dispatches a
 * RefreshFiltersEvent each time the screen returns.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.provider.ContactsProvider;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EmptyCompleteListener;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.FilterActivity;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.DeleteFilterDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.adapter.FiltersSettingsAdapter;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "FiltersSettingsFragment")
public class FiltersSettingsFragment extends AbstractAccessFragment {
	private ListView listView;
	private FiltersSettingsAdapter adapter;
	private String accountName;
	private CommonDataManager dataManager;
	private ProgressDialog progressDialog;
	private View emptyView;

	/**
	 * Watches the filter content type; while registered, every change or invalidation reloads the
	 * list from the data manager.
	 */
	private ResourceObserver filtersObserver = new FiltersObserver(Filter.CONTENT_TYPE);

	/**
	 * Row edit button: the view's tag holds the Filter, whose id goes with the account name into
	 * an intent that Navigator resolves from the edit-filter action string.
	 */
	private View.OnClickListener editClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Filter filter = (Filter) view.getTag();
			Intent intent = Locator.from(getContext()).locate(Navigator.class).createIntentFromResId(R.string.action_edit_filter);
			intent.putExtra("filter_id", filter.getId());
			intent.putExtra("account_name", accountName);
			startActivity(intent);
		}
	};

	/**
	 * Row click: the Filter is the tag of the row's filter_info child, not of the clicked view
	 * itself.
	 */
	private View.OnClickListener openFilterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Filter filter =  (Filter) view.findViewById(R.id.filter_info).getTag();
			openFilter(filter);
		}
	};

	/**
	 * Delete button: this fragment is the dialog's target under DELETE_FILTER, so the answer
	 * arrives in onRequestResult. commitAllowingStateLoss lets the dialog be added even after
	 * state is saved, at the cost of the transaction possibly being lost on restore.
	 */
	private View.OnClickListener deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ResultReceiverDialog dialog = DeleteFilterDialog.newInstance(accountName, String.valueOf(((Filter) view.getTag()).getId()));
			dialog.setTargetFragmentWithCode(FiltersSettingsFragment.this, RequestCode.DELETE_FILTER);
			getFragmentManager().beginTransaction().add(dialog, "DeleteFilterDialog").commitAllowingStateLoss();
		}
	};

	/**
	 * Keeps the account in the arguments so onCreate and RefreshFiltersEvent can read it back
	 * after the fragment is recreated.
	 */
	public static FiltersSettingsFragment newInstance(String account) {
		FiltersSettingsFragment fragment = new FiltersSettingsFragment();
		Bundle args = new Bundle();
		args.putString("account_name", account);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The back arrow finishes the whole host activity, not just this fragment; the only menu item
	 * handled is new filter, which opens the add-filter screen for the same account.
	 */
	private void setupToolbar(View layout) {
		View shadow = layout.findViewById(R.id.action_bar_shadow);
		CustomToolbar toolbar = (CustomToolbar) layout.findViewById(com.vk.search.R.id.toolbar);
		toolbar.setTitle(R.string.filters);

		ToolbarManager toolbarManager = new ToolbarConfigurator().createToolbarManagerWithVisibility(getActivity(), toolbar, shadow);
		int navigationStyle = toolbarManager.getConfiguration().getBackIcon();
		toolbar.setNavigationIcon(navigationStyle);
		toolbar.inflateMenu(toolbarManager.getConfiguration().getFiltersMenu());
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.toolbar_action_new_filter) {
					Intent intent = Locator.locate(getContext(), Navigator.class).createIntentFromResId(R.string.action_add_filter);
					intent.putExtra("account_name", accountName);
					startActivity(intent);
					return true;
				}
				// Any other item is reported as unhandled so it can fall through to other
				// handlers.
				return false;
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments as set by newInstance; without them getArguments() is null.
		accountName = getArguments().getString("account_name");
		dataManager = CommonDataManager.getInstance(getActivity());
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getActivity().getString(R.string.progress_load_filters));
		// The sync uses the data manager's current profile rather than accountName, and nothing is
		// requested when that context has no profile.
		requestAccountSync();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so no container layout params are applied to the root.
		View layout = inflater.inflate(R.layout.filters_settings, null);

		setupToolbar(layout);

		listView = (ListView) layout.findViewById(R.id.listView);
		emptyView = layout.findViewById(R.id.empty);


		adapter = new FiltersSettingsAdapter(getActivity());
		MailboxProfile profile = new MailboxProfile(accountName);
		// When meta threads are on for this account, the adapter always shows each filter's
		// destination folder.
		boolean isMetaThreadEnabled = ThreadPreferenceActivity.isMetaThreadEnabled(getActivity(), profile);
		adapter.setAlwaysShowDestFolder(isMetaThreadEnabled);
		adapter.setItemClickListener(openFilterClickListener);
		adapter.setEditClickListener(editClickListener);
		adapter.setDeleteClickListener(deleteClickListener);
		listView.setAdapter(adapter);

		List<Filter> filters = dataManager.getFilters(accountName);
		// An empty cached list triggers a load behind the progress dialog, which GetFiltersEvent
		// or the observer closes, whichever runs. The empty view is only attached once data
		// arrives, so no placeholder shows while loading.
		if (filters.size() == 0) {
			progressDialog.show();
			loadFilters(accountName);
		} else {
			adapter.setFilters(filters);
			updateEmptyView();
		}

		// Registered here and unregistered in onDestroyView, so a recreated view does not leave a
		// second observer writing to an old adapter.
		dataManager.registerObserver(filtersObserver);

		return layout;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		dataManager.unregisterObserver(filtersObserver);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, including the first one right after the view is created.
		refreshFilters();
	}

	@Override
	public void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
		// Only a confirmed deletion is handled; cancelled dialogs and other request codes are
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == RequestCode.DELETE_FILTER) {
				onFilterDeleteConfirmed();
			}
		}
	}

	/**
	 * Reloads the list after the confirmed deletion and reports it to analytics.
	 */
	private void onFilterDeleteConfirmed() {
		loadFilters(accountName);
		MailAppDependencies.analytics(getContext()).onFilterDeleted();
	}

	private void requestAccountSync() {
		MailboxContext context = dataManager.getCurrentContext();
		MailboxProfile profile = context.getProfile();
		if (profile != null) {
			Account account = new Account(profile.getLogin(), "com.fly.app.mail");
			Bundle args = new Bundle();
			// Manual plus expedited extras ask the sync framework to run now instead of waiting
			// for its schedule; the authority is the contacts provider's.
			args.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
			args.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
			dataManager.requestSync(account, ContactsProvider.Companion.getAuthority(), args);
		}
	}

	private void loadFilters(String accountName) {
		getAccessorComponent().executeAccessEvent(new GetFiltersEvent(this, accountName));
	}

	private void openFilter(Filter filter) {
		Intent intent = new Intent(getActivity(), FilterActivity.class);
		intent.putExtra("filter_id", filter.getId());
		intent.putExtra("account_name", accountName);
		startActivity(intent);
	}

	private void refreshFilters() {
		getAccessorComponent().executeAccessEvent(new RefreshFiltersEvent(this));
	}

	private void dismissProgress() {
		// Can be called when nothing is showing; dismiss only runs while the dialog is visible.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Called after each data update; once set, ListView itself switches between the list and
	 * emptyView by adapter count.
	 */
	private void updateEmptyView() {
		listView.setEmptyView(emptyView);
	}

	/**
	 * Static, so it holds no implicit reference to the fragment; on completion it receives the
	 * owner, fills the adapter, attaches the empty view and closes progress.
	 */
	private static class GetFiltersEvent extends ru.pelraro.logic.content.GetFiltersEvent<FiltersSettingsFragment> {
		private static final long serialVersionUID = -546199459996981090L;

		protected GetFiltersEvent(FiltersSettingsFragment owner, String accountName) {
			super(owner, accountName);
		}

		@Override
		protected void onFiltersLoadingCompleted(@NonNull FiltersSettingsFragment owner, @NonNull List<Filter> filters) {
			owner.adapter.setFilters(filters);
			owner.updateEmptyView();
			owner.dismissProgress();
		}
	}

	/**
	 * Completion needs no handling here: the call handler is an EmptyCompleteListener.
	 */
	private static class RefreshFiltersEvent extends FragmentAccessEvent<FiltersSettingsFragment, DataManager.OnCompleteListener> {
		private static final long serialVersionUID = 8972854634705380026L;

		protected RefreshFiltersEvent(FiltersSettingsFragment owner) {
			super(owner);
		}

		@Override
		public boolean onCancelled() {
			return false;
		}

		@Override
		@NonNull
		protected DataManager.OnCompleteListener getCallHandler(@NonNull FiltersSettingsFragment owner) {
			return new EmptyCompleteListener();
		}

		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
			// The account name comes from the owner's arguments, as stored by newInstance, and is
			// passed with this event to the data manager's emptyFolder.
			Bundle arguments = getOwnerOrThrow().getArguments();
			getDataManagerOrThrow().emptyFolder(accessCallBackHolder, arguments.getString("account_name"), this);
		}
	}

	/**
	 * Inner, non-static class, so it reads the fragment's adapter, dataManager and accountName
	 * directly.
	 */
	private class FiltersObserver extends ResourceObserver {
		public FiltersObserver(String... resources) {
			super(resources);
		}

		@Override
		public void onChanged() {
			adapter.setFilters(dataManager.getFilters(accountName));
			updateEmptyView();
			dismissProgress();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	}
}
