/*
 * Holds a fixed, read-only sequence with a cursor: current() reads at the cursor, while next()
 * advances it before reading, over a CircularBuffer view of the items.
 */
package ru.pelraro.ui.fragments.view.toolbar.massoperations;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.utils.datastructures.CircularBuffer;

public class ContentEntryHolder<V> {
	private final List<V> items;
	private int index;

	private ContentEntryHolder(List<V> items, int index) {
		this.items = Collections.unmodifiableList(new CircularBuffer<>(items));
		this.index = index;
	}

	private ContentEntryHolder(List<V> items) {
		this(items, 0);
	}

	public static <V> ContentEntryHolder<V> of(V... items) {
		return new ContentEntryHolder<>(Arrays.asList(items));
	}

	public final V current() {
		return items.get(index);
	}

	// The backing list is circular, so the index wraps around past the last item
	public final V next() {
		index += 1;
		return items.get(index);
	}

	/**
	 * The copy starts at index 0 whatever this holder's cursor is, so a shared holder can hand out
	 * fresh cursors without being advanced itself.
	 */
	public ContentEntryHolder<V> copy() {
		return new ContentEntryHolder<>(items);
	}
}
