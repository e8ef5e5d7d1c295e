/*
 * One of four OmicronEnvironment implementations in this package.
 */
package ru.pelraro.omicron;

final class OmicronEnvironment$1 implements OmicronEnvironment {
}
