/*
 * A marker interface with no members, implemented by CustomToolbar.
 */
package ru.pelraro.ui.toolbar;

public interface ToolbarWithTitleView {
}
