/*
 * Event that hands itself to a visitor whose callbacks cover item insertion, deletion and change.
 */
package ru.pelraro.data.cmd.database;

public interface MergeEvent<T> {


	interface Visitor<T> {

		void onItemInserted(T item, InsertPosition position);

		void onItemDeleted(T item);

		void onItemChanged(T oldItem, T newItem);
	}

	void accept(MergeEvent.Visitor<T> visitor);

}
