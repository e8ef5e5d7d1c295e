package ru.pelraro.verify.core.utils;

/**
 * Marks the verification library's types that are written to and read from JSON.
 */
public interface Gsonable {
}
