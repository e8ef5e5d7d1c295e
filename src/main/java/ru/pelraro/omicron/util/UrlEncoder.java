/*
 * Static-only utility; the private constructor blocks instantiation.
 */
package ru.pelraro.omicron.util;

public class UrlEncoder {

    private UrlEncoder() {
    }
}
