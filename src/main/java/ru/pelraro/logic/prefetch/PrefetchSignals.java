/*
 * Declares no members, so it can only serve as a type.
 */
package ru.pelraro.logic.prefetch;

public interface PrefetchSignals {

}
