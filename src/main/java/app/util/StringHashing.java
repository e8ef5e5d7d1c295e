/*
 * Returns (text.hashCode() + a) * b; a null text throws NullPointerException, and overflow wraps.
 */
package app.util;

public final class StringHashing {
  public static final int accumulateStringHash(String text, int a, int b) {
    return (text.hashCode() + a) * b;
  }
}
