/*
 * Returns (text.hashCode() + first) * second; for example, "a" gives (97 + 0) * 31 = 3007.
 */
package app.util;

public final class StringHashCombiner {
  public static final int combineHash(String text, int first, int second) {
    return (text.hashCode() + first) * second;
  }
}
