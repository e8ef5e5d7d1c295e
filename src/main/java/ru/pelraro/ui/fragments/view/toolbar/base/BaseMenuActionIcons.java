/*
 * Supplies the default drawable resource ids for the move, archive, flag, spam, delete and read
 * menu actions, each returned as a constant with no state or lookup.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import com.fly.app.mail.R;

public class BaseMenuActionIcons implements MenuActionIcons {

	@Override
	public int getMoveIcon() {
		return R.drawable.ic_action_move;
	}

	@Override
	public int getArchiveIcon() {
		return R.drawable.ic_action_archive;
	}

	@Override
	public int getFlagIcon() {
		return R.drawable.ic_action_flag;
	}

	@Override
	public int getSpamIcon() {
		return R.drawable.ic_action_spam;
	}

	@Override
	public int getDeleteIcon() {
		return R.drawable.ic_action_delete;
	}

	@Override
	public int getReadIcon() {
		return R.drawable.ic_action_read;
	}

}
