/*
 * Picks between a plain address-book auto-complete adapter and a sectioned adapter that puts a
 * contacts-permission prompt ahead of the suggestions. createInstance builds the sectioned variant
 * only when the show counter allows it and the READ_CONTACTS validator says the permission should
 * be requested. Otherwise it returns a bare AddressbookAutoCompleteAdapter. In the sectioned
 * variant, all exclusion calls go to the inner auto-complete adapter. Filtering runs the inner
 * adapter's filter but reports a count raised by the prompt section's rows. Publishing unwraps the
 * inner results and hands the typed text to the prompt.
 */
package ru.pelraro.ui.addressbook;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.logic.addressbook.AddressbookAutoCompleteAdapter;
import ru.pelraro.logic.addressbook.ContactsPermissionsAdapter;
import ru.pelraro.logic.addressbook.ExcludableEmailAdapter;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.ShowCounter;
import ru.pelraro.ui.fragments.adapter.PermissionValidator;
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter;

public class PermissionedAddressbookAutoCompleteAdapter extends SectionedListAdapter implements ExcludableEmailAdapter {

	private final AddressbookAutoCompleteAdapter autoCompleteAdapter;
	private final ContactsPermissionsAdapter permissionsAdapter;
	private final ShowCounter showCounter;

	private PermissionedAddressbookAutoCompleteAdapter(Activity activity, ShowCounter showCounter, String contactsSearchText, @Nullable String query) {
		super(activity);
		autoCompleteAdapter = new AddressbookAutoCompleteAdapter(activity, query);
		permissionsAdapter = new ContactsPermissionsAdapter(contactsSearchText);
		this.showCounter = showCounter;
		// Sections are added in order, so the permission prompt rows come before the auto-complete
		// suggestions in the combined list.
		addSection(new Section(permissionsAdapter));
		addSection(new Section(autoCompleteAdapter));
	}

	public static ExcludableEmailAdapter create(@NotNull Activity activity, ShowCounter showCounter, String contactsSearchText) {
		return createInstance(activity, showCounter, contactsSearchText, new PermissionValidator(activity.getApplicationContext(), Permission.READ_CONTACTS), null);
	}

	public static ExcludableEmailAdapter createWithSearchText(@NotNull Activity activity, ShowCounter showCounter, String contactsSearchText, @Nullable String query) {
		return createInstance(activity, showCounter, contactsSearchText, new PermissionValidator(activity.getApplicationContext(), Permission.READ_CONTACTS), query);
	}

	/**
	 * Both conditions must hold for the prompt to appear. If the counter says not to show it, or
	 * the permission needs no request, callers get the plain adapter with no prompt section.
	 */
	static ExcludableEmailAdapter createInstance(Activity activity, ShowCounter showCounter, String contactsSearch, PermissionValidator permissionValidator, @Nullable String query) {
		if (showCounter.shouldShow() && permissionValidator.shouldRequestPermission(activity)) {
			return new PermissionedAddressbookAutoCompleteAdapter(activity, showCounter, contactsSearch, query);
		} else {
			return new AddressbookAutoCompleteAdapter(activity, query);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rendering the first row counts as the prompt being shown. The isShownReported check
		// records it once, even when the row is rebound many times.
		if (position == 0 && !showCounter.isShownReported()) {
			showCounter.recordShown();
		}
		return super.getView(position, convertView, parent);
	}

	@Override
	public void addExcludedEmail(String emails) {
		autoCompleteAdapter.addExcludedEmail(emails);
	}

	@Override
	protected View getSectionHeaderView(String s, int sectionIndex, View convertView, ViewGroup parent) {
		// Returning null gives neither section a header view.
		return null;
	}

	@Override
	public void removeExcludedEmail(String email) {
		autoCompleteAdapter.removeExcludedEmail(email);
	}

	@Override
	public Filter getFilter() {
		// Each call wraps the inner adapter's current filter in a new FilterWrapper.
		return new FilterWrapper(autoCompleteAdapter.getFilter());
	}

	@Override
	public Set<String> getExcludedEmails() {
		return autoCompleteAdapter.getExcludedEmails();
	}

	private class FilterWrapper extends Filter {

		private final AddressbookAutoCompleteAdapter.ArrayFilter arrayFilter;

		private FilterWrapper(AddressbookAutoCompleteAdapter.ArrayFilter arrayFilter) {
			this.arrayFilter = arrayFilter;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Filtering runs on the inner adapter's filter. The count it reports is then raised by
			// the prompt rows: 5 matches plus 1 permission row reports 6.
			FilterResults results = arrayFilter.performFiltering(constraint);
			return new FilterResultsWrapper(results, permissionsAdapter.getCount());
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A null constraint becomes an empty query, so the prompt section always gets a
			// non-null string.
			permissionsAdapter.setQuery(constraint == null ? "" : constraint.toString());
			// The cast relies on results having come from performFiltering above, which always
			// returns a FilterResultsWrapper.
			FilterResultsWrapper wrapper = (FilterResultsWrapper) results;
			arrayFilter.publishResults(constraint, wrapper.unwrap());
		}

		private class FilterResultsWrapper extends FilterResults {

			/**
			 * The original results are kept in values, so unwrap can return them unchanged to the
			 * inner filter.
			 */
			private FilterResultsWrapper(FilterResults wrappable, int positionOffset) {
				this.count = wrappable.count + positionOffset;
				values = wrappable;
			}

			FilterResults unwrap() {
				return (FilterResults) values;
			}
		}

	}

}
