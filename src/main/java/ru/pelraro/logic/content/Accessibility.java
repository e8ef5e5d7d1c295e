/*
 * Empty marker interface, implemented here by ActivityAccess.
 */
package ru.pelraro.logic.content;

public interface Accessibility {
}
