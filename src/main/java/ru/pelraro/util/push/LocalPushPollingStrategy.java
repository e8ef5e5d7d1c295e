/*
 * Defines the lookup that returns which folder ids an account's local push polling checks.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.util.Collection;

public interface LocalPushPollingStrategy {

	Collection<Long> getCheckedFolders(Context ctx, String accountName);
}
