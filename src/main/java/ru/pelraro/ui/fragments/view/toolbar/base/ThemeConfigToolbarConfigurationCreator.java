/*
 * Builds the default theme toolbar configuration from a context. create and
 * createThemeConfiguration do the same thing. Each call returns a new
 * ThemeLeelooToolbarConfiguration bound to the context given at construction.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeLeelooToolbarConfiguration;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

public class ThemeConfigToolbarConfigurationCreator implements ToolbarConfigurationCreator {

    private final Context context;

    public ThemeConfigToolbarConfigurationCreator(Context context) {
        this.context = context;
    }

    public ThemeToolbarConfiguration createThemeConfiguration() {
        return new ThemeLeelooToolbarConfiguration(context);
    }

    public ThemeToolbarConfiguration create() {
        return createThemeConfiguration();
    }
}
