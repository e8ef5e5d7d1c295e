/*
 * Casts with a runtime check against a given class: cast throws IllegalArgumentException when the
 * class doesn't fit, castOrNull returns null instead, and checkedCastTo just calls cast.
 */
package ru.pelraro.utils;

public class CastUtils {

    @SuppressWarnings("unchecked")
    public static <V, T> T cast (V obj, Class<T> castTo) {
        // A null obj fails with NullPointerException at getClass instead of being cast.
        if(castTo.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        } else {
            throw new IllegalArgumentException(obj + " must extends " + castTo.getName());
        }
    }

    @SuppressWarnings("unchecked")
    public static <V, T> T castOrNull(V obj, Class<T> castTo) {
        if(castTo.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        } else {
            return null;
        }
    }

    /**
     * Same as cast.
     */
    public static <V, T> T checkedCastTo(V obj, Class<T> castTo) {
        return cast(obj, castTo);
    }
}
