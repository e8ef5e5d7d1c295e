/*
 * A generic one-argument callback that maps a value of type P to a result of type R.
 */
package ru.pelraro.utils;

public interface Function<P, R> {

    R apply(P param);

}
