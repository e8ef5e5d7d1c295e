/*
 * Callback whose handle method ignores every call it is given.
 */
package ru.pelraro.logic.content;

public class StubCallback<T> implements DataManager.Callback<T> {
    @Override
    public void handle(DataManager.Call<T> call) {
    }

}
