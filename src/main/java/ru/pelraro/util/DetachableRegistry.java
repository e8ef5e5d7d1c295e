/*
 * Registry keyed by Integer whose values are Detachable of any type argument.
 */
package ru.pelraro.util;

import ru.pelraro.logic.content.Detachable;

public interface DetachableRegistry extends Registry<Integer, Detachable<?>> {
}
