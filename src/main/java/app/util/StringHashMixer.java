/*
 * Returns (text.hashCode() + first) * second; for example, "ab" gives (3105 + 1) * 31 = 96286.
 */
package app.util;

public final class StringHashMixer {
  public static final int mixStringHash(String text, int first, int second) {
    return (text.hashCode() + first) * second;
  }
}
