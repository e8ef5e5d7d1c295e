/*
 * A single analytics event that can report itself for a given context.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public interface AnalyticEvent {

	void track(Context context);

}
