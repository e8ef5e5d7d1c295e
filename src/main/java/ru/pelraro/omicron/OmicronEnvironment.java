/*
 * Declares the environment type implemented by the four OmicronEnvironment$ classes.
 */
package ru.pelraro.omicron;

public interface OmicronEnvironment {
}
