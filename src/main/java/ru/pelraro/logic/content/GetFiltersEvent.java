/*
 * Loads one account's filter list for a fragment and hands it to the subclass. access asks the
 * data manager to load the filters with this event as the callback. The handler turns a null
 * result into an empty list before calling onFiltersLoadingCompleted, so subclasses never receive
 * null.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;

public abstract class GetFiltersEvent<T extends AbstractAccessFragment>
		extends FragmentAccessEvent<T, DataManager.GetFiltersListener> {

	private static final long serialVersionUID = -2495225151232597907L;
	private final String mAcc;

	protected GetFiltersEvent(T panel, String acc) {
		super(panel);
		mAcc = acc;
	}

	@Override
	@NonNull
	protected DataManager.GetFiltersListener getCallHandler(@NonNull final T panel) {
		return new DataManager.GetFiltersListener() {
			@Override
			public void onFiltersLoaded(List<Filter> filters) {
				if (filters == null) {
					filters = Collections.emptyList();
				}
				onFiltersLoadingCompleted(panel, filters);
			}

			@Override
			public void onError() {
			}
		};
	}

	@Override
	public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
		// Throws before any load starts if the owner no longer has a context.
		getDataManagerOrThrow().loadAccountFilters(mAcc, this);
	}

	protected abstract void onFiltersLoadingCompleted(@NonNull T owner, @NonNull List<Filter> filters);
}
