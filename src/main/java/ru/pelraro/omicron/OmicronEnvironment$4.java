package ru.pelraro.omicron;

/**
 * One of four OmicronEnvironment implementations in this package.
 */
final class OmicronEnvironment$4 implements OmicronEnvironment {
}
