/*
 * Interface with no methods; FacebookAppCheckerImpl implements it.
 */
package ru.pelraro.util;

public interface FacebookAppChecker {
}
