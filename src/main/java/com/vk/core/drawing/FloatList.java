/*
 * Growable list of unboxed floats: add appends and at least doubles the backing array when it is
 * full, get is bounds-checked against size, and copyTo replaces another list's contents with this
 * one's.
 */
package com.vk.core.drawing;

import java.util.Arrays;

final class FloatList {

  private float[] values;
  private int size;

  public FloatList() {
    values = new float[110];
    size = 0;
  }

  public final void copyTo(FloatList target) {
    // The target grows only when its array is too small, so a larger target keeps its extra
    // capacity.
    if ( size > target.values.length ) {
      target.values = Arrays.copyOf(target.values, Math.max(target.values.length * 2, size));
    }
    System.arraycopy(values, 0, target.values, 0, size);
    target.size = size;
  }

  public final float get(int index) {
    if ( index >= size || index < 0 ) {
      throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size);
    }
    return values[index];
  }

  public final void add(float value) {
    if ( size+1 > values.length ) {
      values = Arrays.copyOf(values, Math.max(values.length * 2, size+1));
    }
    values[size++] = value;
  }

  public final void clear() {
    // Keeps the array, so later adds reuse its capacity.
    size = 0;
  }

  public final int size() {
    return size;
  }

}
