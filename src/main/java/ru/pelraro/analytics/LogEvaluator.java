/*
 * Turns a parameter value into the string that is logged, and exposes an abort flag.
 */
package ru.pelraro.analytics;

public interface LogEvaluator<T> {

    String evaluate(T param);
    boolean abort();
}
