/*
 * Creates toolbar managers: a LeelooToolbarManager for a framework Toolbar, which may be null, or
 * a LeelooSupportToolbarManager for a ToolbarWithTitleView. Each call makes a new manager and
 * applies nothing, so callers have to call applyToolbarStyle themselves.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

public class ToolbarManagerFactory {

    public ToolbarManager createLeelooToolbarManager(@NonNull Activity activity,
                                                     ThemeToolbarConfiguration configuration,
                                                     @Nullable Toolbar toolbar) {
        return new LeelooToolbarManager(activity, configuration, toolbar);
    }

    public ToolbarManager createLeelooSupportToolbarManager(@NonNull Activity activity,
                                                            ThemeToolbarConfiguration configuration,
                                                            @NonNull ToolbarWithTitleView toolbar) {
        return new LeelooSupportToolbarManager(activity, configuration, toolbar);
    }
}
