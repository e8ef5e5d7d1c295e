/*
 * Toolbar that keeps references to the title, navigation and menu views the superclass creates on
 * demand, so it can style and position them. Before a superclass call that may create one of those
 * views, it raises a matching "changing" flag. addView passes each new child to trackAddedView,
 * which captures the first child seen while a flag is up and styles the title and navigation views
 * from the theme configuration. The title helpers and colour setters do nothing until the relevant
 * view or icon exists.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarWithTitleView;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.utils.CastUtils;

public class CustomToolbar extends Toolbar implements ToolbarWithTitleView {

    /**
     * Has no initializer, so a value assigned while the superclass constructor calls overridden
     * methods survives; that is why it is created lazily behind null checks.
     */
    protected ThemeToolbarConfiguration themeConfiguration;
    private static TextUtils.TruncateAt defaultEllipsize = TextUtils.TruncateAt.MIDDLE;

    /**
     * Assigned only after the superclass constructor returns, so during that constructor
     * getEllipsize yields null.
     */
    protected TextUtils.TruncateAt ellipsize = defaultEllipsize;

    private TextView titleView;
    private View navigationView;
    private View overflowView;

    /**
     * Each Changing flag marks a superclass call in progress that may add that view. Each
     * Initialized flag makes that capture happen only once.
     */
    private boolean navigationInitialized;
    private boolean navigationChanging;
    private boolean titleInitialized;
    private boolean titleChanging;
    private boolean overflowInitialized;
    private boolean overflowChanging;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, com.vk.qr.R.attr.toolbarStyle);
	}
	public CustomToolbar(Context context, AttributeSet attrs, int themeId) {
		super(context, attrs, themeId);
        if (themeConfiguration == null) {
            themeConfiguration = createThemeConfiguration();
        }
        // A title set during the superclass constructor was configured before the ellipsize
        // field was initialized, so it is applied again here.
        setTitleEllipsize(getEllipsize());
	}

    ThemeToolbarConfiguration createThemeConfiguration() {
        return new ThemeConfigToolbarConfigurationCreator(getContext()).createThemeConfiguration();
    }

    /**
     * Every child added through this overload is offered to trackAddedView before it is attached.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        trackAddedView(child);
        super.addView(child, params);
    }

    protected TextUtils.TruncateAt getEllipsize() {
        return ellipsize;
    }

    public View getOverflowView() {
        return overflowView;
    }

    public View getNavigationView() {
        return navigationView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Turns the title's font padding on when active and off otherwise.
     */
    @Override
    public void setActive(boolean active) {
        if (titleView != null) {
            titleView.setIncludeFontPadding(active);
        }
    }

    public void setTitlePadding(int left, int top, int right, int bottom) {
        if (titleView != null) {
            titleView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    protected void onCreateContextMenu(@NonNull ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public void setOnCreateContextMenuListener(@NonNull OnCreateContextMenuListener l) {
        super.setOnCreateContextMenuListener(l);
    }

    /**
     * Tints the navigation icon; does nothing if no icon is set.
     */
    @Override
    public void setTintColor(int color) {
        Drawable icon = getNavigationIcon();
        if (icon != null){
            icon.setTint(color);
        }
    }

    @Override
    public void setIconColor(int color) {
        Drawable icon = getOverflowIcon();
        if (icon != null){
            icon.setTint(color);
        }
    }

    /**
     * The flag is up only during this call, so a menu view the superclass creates here is captured
     * as overflowView.
     */
    @Override
    public Menu getMenu() {
        overflowChanging = true;
        Menu menu = super.getMenu();
        overflowChanging = false;
        return menu;
    }

    /**
     * Applies the theme's minimum width, start-aligned scaling and the burger left padding to the
     * navigation button.
     */
    protected void configureNavigationIcon(ImageView navigationIconView) {
        if (themeConfiguration == null) {
            themeConfiguration = createThemeConfiguration();
        }
        navigationIconView.setMinimumWidth(themeConfiguration.getNavigationButtonMinWidth());
        navigationIconView.setScaleType(ImageView.ScaleType.FIT_START);
        navigationIconView.setPadding(getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.burger_left_padding), 0, 0, 0);
    }

    protected void configureTitle() {
        setTitleEllipsize(getEllipsize());
        setTitleMaxLines(1);
    }

    /**
     * Unlike getMenu, this leaves overflowChanging set; it is cleared only when trackAddedView
     * next captures a child as overflowView.
     */
    @Override
    public void inflateMenu(int resId) {
        overflowChanging = true;
        super.inflateMenu(resId);
    }

    /**
     * Checks the title first, then navigation, then overflow. The first setTitle call makes the
     * superclass add a TextView, which becomes titleView and gets the configured ellipsize and a
     * single line; later children pass untouched. The navigation child is cast to ImageView, so it
     * must be one.
     */
    protected void trackAddedView(View child) {
        if (titleChanging && !titleInitialized) {
            titleView = CastUtils.cast(child, TextView.class);
            configureTitle();
            titleInitialized = true;
            titleChanging = false;
        } else if (navigationChanging && !navigationInitialized) {
            navigationView = child;
            configureNavigationIcon((ImageView) child);
            navigationInitialized = true;
            navigationChanging = false;
        } else if (overflowChanging && !overflowInitialized) {
            overflowView = child;
            overflowInitialized = true;
            overflowChanging = false;
        }
    }

    /**
     * Marks the title as a heading for accessibility services; does nothing if called before the
     * title view exists.
     */
    public void applyHeadingAccessibility() {
        if (titleView != null) {
            AccessibilityUtils.setAccessibilityDelegate(titleView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setHeading(true);
                }
            });
        }
    }

    /**
     * This and the other title setters do nothing until the first setTitle has created the title
     * view.
     */
    public void setTitleEllipsize(TextUtils.TruncateAt truncateAt) {
        if (titleView != null) {
            titleView.setEllipsize(truncateAt);
        }
    }

    public void setTitleMaxLines(int maxLines) {
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
        }
    }

    public void setTitleAlpha(float alpha) {
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
    }

    public void setTitleTextSize(int unit, float size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
    }

    /**
     * Each navigation setter raises the flag for the duration of the superclass call, which may
     * create the navigation button.
     */
    @Override
    public void setNavigationContentDescription(int id) {
        navigationChanging = true;
        super.setNavigationContentDescription(id);
        navigationChanging = false;
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        navigationChanging = true;
        super.setNavigationIcon(icon);
        navigationChanging = false;
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        navigationChanging = true;
        super.setNavigationOnClickListener(listener);
        navigationChanging = false;
    }

    /**
     * Like inflateMenu, this leaves overflowChanging set after the call.
     */
    @Override
    public void setOverflowIcon(@Nullable Drawable icon) {
        overflowChanging = true;
        super.setOverflowIcon(icon);
    }

    /**
     * The flag spans only this call, so the title view is captured if the superclass creates it
     * now.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleChanging = true;
        super.setTitle(title);
        titleChanging = false;
    }

    /**
     * Applies the typeface to the title only.
     */
    @Override
    public void setTypeface(Typeface typeface) {
        if (titleView != null) {
            titleView.setTypeface(typeface);
        }
    }
}
