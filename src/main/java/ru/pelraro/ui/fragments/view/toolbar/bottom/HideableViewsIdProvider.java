/*
 * Maps a replacing direction to the view id of the toolbar to show and, as a side effect, stamps
 * the same direction onto the given hideable view when one is passed.
 */
package ru.pelraro.ui.fragments.view.toolbar.bottom;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.ReplacingHideableView;

public class HideableViewsIdProvider {

	public int getToolbarId(ReplacingHideableView hideableView, ReplacingHideableViewVariant replacingVariant) {
		// Stays -1 only when the variant is null, since the enum's two values each have a branch.
		int id = -1;
		if (replacingVariant == ReplacingHideableViewVariant.FROM_INBOX_TO_META_THREAD) {
			if (hideableView != null) {
				hideableView.setReplacingVariant(ReplacingHideableViewVariant.FROM_INBOX_TO_META_THREAD);
			}
			id = R.id.meta_threads_toolbar;
		} else if(replacingVariant == ReplacingHideableViewVariant.FROM_META_THREAD_TO_INBOX) {
			if (hideableView != null) {
				hideableView.setReplacingVariant(ReplacingHideableViewVariant.FROM_META_THREAD_TO_INBOX);
			}
			id = R.id.coordinator_bottom_app_bar;
		}
		return id;
	}

	public enum ReplacingHideableViewVariant {
		FROM_INBOX_TO_META_THREAD,
		FROM_META_THREAD_TO_INBOX
	}
}
