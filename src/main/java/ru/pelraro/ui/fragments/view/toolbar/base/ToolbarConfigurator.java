/*
 * Builds toolbar managers for screens and applies them. Each entry point picks a
 * ThemeToolbarConfiguration, either from a screen-specific creator or from the default theme
 * creator. It then has ToolbarManagerFactory wrap that configuration and the toolbar in a manager.
 * Most entry points apply the style straight away, so callers get a toolbar that is already
 * styled. Some also hide an optional root view with the configuration's hidden visibility, and the
 * attachment gallery entry point also changes system UI flags and icon colors after styling. The
 * class holds no state, so every call makes a new configuration and a new manager.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.view.View;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

public class ToolbarConfigurator {

    public void applyAttachmentGalleryToolbar(@NonNull Activity activity, boolean isImage,
                                              @NonNull ToolbarWithTitleView toolbarWithTitleView,
                                              @Nullable View rootView) {
        // isImage both selects the gallery configuration and later decides the icon and tint
        // colors.
        ThemeToolbarConfiguration themeConfig = new AttachmentGalleryToolbarConfigCreator(activity, isImage).createConfiguration();
        ToolbarManager toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(activity, themeConfig, toolbarWithTitleView);
        toolbarManager.applyToolbarStyle();

        // The flags are ORed into the current value so that any flags already set on the decor
        // view stay on. The three flags added let the content lay out behind the status and
        // navigation bars.
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        systemUiVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);

        if (rootView != null) {
            rootView.setVisibility(themeConfig.getHiddenVisibility());
        }
        // isImage is passed as forceWhiteColor, so image pages get the forced variant of both the
        // icon color and the tint color.
        toolbarWithTitleView.setIconColor(themeConfig.getToolbarIconColor(isImage));
        toolbarWithTitleView.setTintColor(themeConfig.getToolbarTintColor(isImage));
    }

    /**
     * The three wrappers differ only in which of configuration and rootView they pass on as null.
     */
    public ToolbarManager createToolbarManagerWithVisibility(@NonNull Activity activity, @NonNull ToolbarWithTitleView toolbarWithTitleView, @Nullable View rootView) {
        return createConfiguredToolbarManager(activity, toolbarWithTitleView, null, rootView);
    }

    public ToolbarManager createToolbarManagerWithConfiguration(@NonNull Activity activity, @NonNull ToolbarWithTitleView toolbarWithTitleView, @Nullable ThemeToolbarConfiguration configuration) {
        return createConfiguredToolbarManager(activity, toolbarWithTitleView, configuration, null);
    }

    public ToolbarManager createToolbarManager(@NonNull Activity activity, @NonNull ToolbarWithTitleView toolbarWithTitleView) {
        return createConfiguredToolbarManager(activity, toolbarWithTitleView, null, null);
    }

    public ToolbarManager createConfiguredToolbarManager(@NonNull Activity activity, @NonNull ToolbarWithTitleView toolbarWithTitleView,
                                                         @Nullable ThemeToolbarConfiguration configuration, @Nullable View rootView) {
        // A null configuration falls back to the default theme configuration built from the
        // activity.
        if (configuration == null) {
            configuration = new ThemeConfigToolbarConfigurationCreator(activity).createThemeConfiguration();
        }
        ToolbarManager toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(activity, configuration, toolbarWithTitleView);
        toolbarManager.applyToolbarStyle();
        // The root view is hidden only after the style has been applied, and a null rootView is
        // skipped.
        if (rootView != null) {
            rootView.setVisibility(configuration.getHiddenVisibility());
        }
        return toolbarManager;
    }

    public void configureScreenWithHeaderToolbar(@NonNull Activity activity, @NonNull CustomToolbar customToolbar) {
        // Same three steps as configureMailScreenToolbar but with a different configuration
        // creator; the manager is not returned.
        ThemeToolbarConfiguration themeConfig = new ScreenWithHeaderInfoToolbarConfigCreator(activity).createConfiguration();
        ToolbarManager toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(activity, themeConfig, customToolbar);
        toolbarManager.applyToolbarStyle();
    }

    public void configureMailScreenToolbar(@NonNull Activity activity, @NonNull CustomToolbar customToolbar) {
        ThemeToolbarConfiguration themeConfig = new MailScreenWithHeaderInfoToolbarConfigCreator(activity).createConfiguration();
        ToolbarManager toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(activity, themeConfig, customToolbar);
        toolbarManager.applyToolbarStyle();
    }

    public void configureThemeToolbar(@NonNull Activity activity, @NonNull ToolbarWithTitleView customToolbarWithTitleView) {
        ThemeToolbarConfiguration themeConfig = new ThemeConfigToolbarConfigurationCreator(activity).createThemeConfiguration();
        ToolbarManager toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(activity, themeConfig, customToolbarWithTitleView);
        // Only the navigation bar color is applied here; the toolbar itself is not styled and the
        // manager is discarded.
        toolbarManager.applyNavigationBarColor(activity);
    }

    public ToolbarManager createLeelooToolbarManager(@NonNull Activity activity, @NonNull Toolbar toolbar) {
        ThemeToolbarConfiguration themeConfig = new ThemeConfigToolbarConfigurationCreator(activity).createThemeConfiguration();
        // Creates the manager for a framework Toolbar instead of the support manager that the
        // other entry points create.
        ToolbarManager toolbarManager = new ToolbarManagerFactory().createLeelooToolbarManager(activity, themeConfig, toolbar);
        toolbarManager.applyToolbarStyle();
        return toolbarManager;
    }
}
