/*
 * Collects TableUndoInfo snapshots and hands them out through a closeable iterator, in forward or
 * inverse order.
 */
package ru.pelraro.data.cmd.database;

import java.util.Iterator;

public interface UndoHolder {

	interface CloseableIterator<T> extends Iterator<T> {
		void close();
	}

	void addUndoInfo(TableUndoInfo<?> info);

	CloseableIterator<TableUndoInfo<?>> openIterator(boolean inverse);

	void flush();
}
