/*
 * Styles a framework android.widget.Toolbar from the theme configuration. It sets the toolbar's
 * height, title color and background, tints its navigation icon, and then applies the activity's
 * navigation bar color and the title text appearance. The toolbar is held weakly here and the
 * activity is held weakly in the base class. applyToolbarStyle and applyTopPadding first check
 * that what they need is still reachable, and they log a warning and return if it is not. The view
 * hooks and menu inflation do nothing for this toolbar.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import java.lang.ref.WeakReference;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.utils.NavigationBarUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "LeelooToolbarManager", logLevel = Level.V)
public class LeelooToolbarManager extends ToolbarManager {

    private static final Log log = Log.getLog(LeelooToolbarManager.class);
    /**
     * Weak, so this manager does not by itself keep the toolbar reachable; it holds null from the
     * start when the constructor was given null.
     */
    private final WeakReference<Toolbar> toolbarRef;

    public LeelooToolbarManager(@NonNull Activity activity, ThemeToolbarConfiguration configuration, @Nullable Toolbar toolbar) {
        super(activity, configuration);
        this.toolbarRef = new WeakReference<>(toolbar);
    }

    @Override
    public void applyToolbarStyle() {
        Activity activity = getActivity();
        if (activity == null) {
            log.w("Activity is null Object");
            return;

        }

        Toolbar toolbar = toolbarRef.get();
        if (toolbar == null) {
            log.w("Toolbar is null Object");
            return;
        }

        // Expects the toolbar to already carry layout params from its parent. Only the height
        // changes, to the configured minimum height, and the params are set back so the new height
        // takes effect.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = configuration.getMinHeight();
        toolbar.setLayoutParams(layoutParams);
        toolbar.setTitleTextColor(configuration.getActionBarTextColor());
        toolbar.setBackgroundColor(configuration.getActionBarColor());
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // A toolbar without a navigation icon is left as it is; passing false asks for the color
        // that is not forced.
        if (navigationIcon != null) {
            navigationIcon.setTint(configuration.getToolbarTintColor(false));
        }


        // Runs after the toolbar itself is styled; the activity serves as the context for
        // resolving the title style.
        applyNavigationBarColor(activity);
        applyTitleAppearance(activity, toolbar, R.style.ToolbarFontTextAppearance);
    }

    @Override
    public void applyNavigationBarColor(Activity activity) {
        NavigationBarUtils.applyActivityNavigationBarColor(activity, configuration.getNavigationBarColor());
    }

    @Override
    public void applyTopPadding() {
        Toolbar toolbar = toolbarRef.get();
        if (toolbar == null) {
            log.w("Toolbar  is null Object");
            return;
        }
        // Replaces all four paddings, so any start, end or bottom padding set earlier is reset to
        // zero.
        toolbar.setPadding(0, configuration.getToolbarPaddingTop(), 0, 0);
    }

    @Override
    public void applyEndMargin(@Nullable View view) {
        if (view != null) {
            // The cast requires the view to be laid out inside an android.widget.Toolbar. Its
            // left, top and bottom margins are kept and only its right margin is replaced; a null
            // view is skipped.
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) view.getLayoutParams();
            int margin = configuration.getThreadMenuViewsMarginEnd();

            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Empty hooks: this manager does no work on attach, on detach or when the menu is inflated.
     */
    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }

    @Override
    public void inflateMenu(Menu menu, MenuInflater menuInflater) {

    }
}
