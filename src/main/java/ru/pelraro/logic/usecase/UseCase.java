package ru.pelraro.logic.usecase;

import ru.pelraro.logic.content.DataManager;

/**
 * A piece of screen logic that reports to one subscriber until released.
 */
public interface UseCase<L> {

    void subscribe(DataManager.Callback<L> callback);

    void release();
}
