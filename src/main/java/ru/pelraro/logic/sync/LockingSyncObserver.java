/*
 * Contract for creating a SyncObserver from a given FilterAccessor.
 */
package ru.pelraro.logic.sync;

import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.logic.pushfilters.FilterAccessor;

public interface LockingSyncObserver<T> {
	SyncObserver<T> createSyncObserver(FilterAccessor filterAccessor);
}
