/*
 * Answers each DataManager call at once with the value from getValue.
 */
package ru.pelraro.logic.content;

public abstract class SimpleCallback<T> implements DataManager.Callback<T> {

    protected abstract T getValue();

    @Override
    public void handle(DataManager.Call<T> call) {
        call.call(getValue());
    }
}
