/*
 * Holder class that cannot be instantiated and declares no other members.
 */
package ru.pelraro.util;

public final class GlideApp {

    private GlideApp() {}
}
