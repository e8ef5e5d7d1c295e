/*
 * Marker interface with two type parameters and no methods of its own.
 */
package ru.pelraro.logic.content;

public interface SelectStatisticRule<Result, Entity> {
}
