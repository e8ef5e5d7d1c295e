/*
 * Returns (a + b) * c in int arithmetic, e.g. (2 + 3) * 31 = 155.
 */
package app.util;

public final class IntHashing {
  public static final int sumTimesValues(int a, int b, int c) {
    return (a + b) * c;
  }
}
