/*
 * Contract for tracking detachables on behalf of a screen: attaching them from an intent, adding
 * and removing them, executing access events, and removing all of them at once.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;

import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.logic.content.Detachable;
import ru.pelraro.logic.content.SingleDetach;

public interface AccessorComponent {
	void processIntent(Intent intent, TransitionDetachableFactory factory);

	void addDetachable(Detachable detachable, SingleDetach singleDetach);

	void removeDetachable(Detachable detachable);

	@Deprecated
	void removeDetachableLegacy(Detachable detachable);

	void executeAccessEvent(BaseAccessEvent baseAccessEvent);

	void removeAll();
}
