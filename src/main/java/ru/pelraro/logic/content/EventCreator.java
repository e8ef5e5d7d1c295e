package ru.pelraro.logic.content;

/**
 * Used to mapping params to event
 *
 * @param <P> param
 * @param <E> event
 */
public interface EventCreator<T, P, E> {

	E create(T owner, P params);

}
