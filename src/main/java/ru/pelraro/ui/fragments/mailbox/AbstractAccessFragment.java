/*
 * Extends the core fragment's onCreate by binding this fragment, with its saved state, as owner of
 * the detachables tracked for it.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

public abstract class AbstractAccessFragment extends AbstractAccessFragmentCore {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the detachables attached from the activity intent in
		// processIntent are already tracked when the owner is bound.
		getAccessEventOwnerHolder().bindOwner(this, savedInstanceState);
	}
}
