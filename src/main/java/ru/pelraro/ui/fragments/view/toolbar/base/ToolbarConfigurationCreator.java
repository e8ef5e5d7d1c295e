/*
 * Marker type with no methods; implementers add their own factory methods.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

public interface ToolbarConfigurationCreator {
}
