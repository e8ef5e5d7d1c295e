/*
 * No-op callback that ignores every call handed to it.
 */
package ru.pelraro.logic.content;

public class EmptyCallback<T> implements DataManager.Callback<T> {
	@Override
	public void handle(DataManager.Call<T> call) {

	}
}
