/*
 * Marker type with no methods; implementing it adds no behavior.
 */
package ru.pelraro.ui.fragments;

public interface PermissionGrantListener {
}
