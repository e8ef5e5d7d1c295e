/*
 * Casts with a runtime check and throws an IllegalArgumentException that names the object and the
 * expected class, instead of a ClassCastException.
 */
package ru.pelraro.ui.utils;

public class CastUtils {

	@SuppressWarnings("unchecked")
	public static <V, T> T cast(V object, Class<T> extectedClass) {
		// The check uses object.getClass(), so a null object throws NullPointerException.
		if(extectedClass.isAssignableFrom(object.getClass())) {
			return (T) object;
		} else {
			throw new IllegalArgumentException(object + " must extends " + extectedClass.getName());
		}
	}
}
