/*
 * Returns (list.hashCode() + a) * b; an empty list hashes to 1, so (1 + 0) * 31 = 31.
 */
package app.util;

import java.util.List;

public final class ListHashCombiner {
  public static final int combineListHash(List list, int a, int b) {
    return (list.hashCode() + a) * b;
  }
}
