/*
 * Base for toolbar managers. It holds the activity weakly and the theme configuration strongly.
 * Styling, padding, margins, view hooks and menu inflation are left to subclasses. Shared helpers
 * set the title text appearance, load a font by path onto a ToolbarWithTitleView, re-run the
 * style, and clear the support action bar's custom view.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import java.lang.ref.WeakReference;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.uikit.utils.TypeFaceUtil;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;

public abstract class ToolbarManager {

    /**
     * Weak, so the manager does not keep a finished activity reachable; getActivity may then
     * return null, and callers have to check for that.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Package-private so that subclasses in this package read it directly; being final, it is
     * never replaced after construction.
     */
    final ThemeToolbarConfiguration configuration;

    public ToolbarManager(@NonNull Activity activity, ThemeToolbarConfiguration configuration) {
        this.activityRef = new WeakReference<>(activity);
        this.configuration = configuration;
    }

    public abstract void applyToolbarStyle();

    public void applyTitleAppearance(Context context, Toolbar toolbar, @StyleRes int styleId) {
        toolbar.setTitleTextAppearance(context, styleId);
    }

    public void applyFont(Context context, ToolbarWithTitleView customToolbar, Fonts font) {
        // The path is the fonts/ folder followed by the file name that FontTextView maps the font
        // to.
        String fontPath = "fonts/" + FontTextView.fontFileName(font);
        Typeface typeface = TypeFaceUtil.getTypeface(context, fontPath);
        customToolbar.setTypeface(typeface);
    }

    public abstract void applyNavigationBarColor(Activity activity);

    public abstract void applyTopPadding();

    public abstract void applyEndMargin(@Nullable View view);

    public abstract void onViewAttached(View view);

    public abstract void onViewDetached(View view);

    public abstract void inflateMenu(Menu menu, MenuInflater menuInflater);

    @Nullable
    protected Activity getActivity() {
        return activityRef.get();
    }

    @NonNull
    public ThemeToolbarConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Same as {@link #getConfiguration()}; the name the mail screens use.
     */
    @NonNull
    public ThemeToolbarConfiguration getToolbarConfiguration() {
        return getConfiguration();
    }

    /**
     * Applies the toolbar style again, after a screen changed what its toolbar shows.
     */
    public void updateToolbar() {
        // Re-applies the whole style with the current configuration; nothing is reset first.
        applyToolbarStyle();
    }

    /**
     * Drops the custom view of the support action bar, so the next folder update builds it anew.
     */
    public void resetCustomView() {
        Activity activity = getActivity();
        // Only an AppCompatActivity has a support action bar, so any other activity, or an
        // activity already collected, makes this a no-op.
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setCustomView(null);
            }
        }
    }
}
