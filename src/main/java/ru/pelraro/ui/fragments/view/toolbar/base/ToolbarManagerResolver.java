/*
 * Gives access to a ToolbarManager from whatever implements it.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

public interface ToolbarManagerResolver {
    ToolbarManager getToolbarManager();
}
