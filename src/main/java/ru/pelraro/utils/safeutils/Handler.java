/*
 * One-method callback mapping a P to an R; error handlers and runWith use it.
 */
package ru.pelraro.utils.safeutils;

public interface Handler<P, R> {
    R call(P p);
}
