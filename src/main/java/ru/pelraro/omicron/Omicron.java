/*
 * Singleton: the private constructor leaves the static instance as the only one.
 */
package ru.pelraro.omicron;

public final class Omicron {

    private static final Omicron instance = new Omicron();

    private Omicron() {
    }
}
