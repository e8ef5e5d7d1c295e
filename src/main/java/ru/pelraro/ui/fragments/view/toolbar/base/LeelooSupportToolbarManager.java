/*
 * Styles an activity's toolbar from a ThemeToolbarConfiguration by setting its height, colors,
 * font, icon tints and top padding. It also adjusts margins of menu views and restyles the divider
 * when a view is attached. The toolbar is held only through a weak reference and the activity
 * comes from the superclass. For that reason applyTopPadding and applyToolbarStyle return after
 * logging a warning when either is missing. No menu items are inflated here.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import java.lang.ref.WeakReference;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.utils.NavigationBarUtils;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@LogConfig(logLevel = Level.V, logTag = "LeelooSupportToolbarManager")
public class LeelooSupportToolbarManager extends ToolbarManager {

	private static final Log log = Log.getLog(LeelooSupportToolbarManager.class);

	/**
	 * Weak so this manager does not keep the toolbar alive; get() returns null once the toolbar
	 * has been collected.
	 */
	private final WeakReference<ToolbarWithTitleView> toolbarRef;

    public LeelooSupportToolbarManager(@NonNull Activity activity, ThemeToolbarConfiguration configuration, ToolbarWithTitleView toolbarWithTitleView) {
        super(activity, configuration);
	    this.toolbarRef = new WeakReference<>(toolbarWithTitleView);
	}

    /**
     * Null views are ignored; otherwise the view must carry Toolbar.LayoutParams or the cast
     * throws. Only the end margin changes, and setLayoutParams is called again so the new margin
     * takes effect.
     */
    @Override
    public void applyEndMargin(@Nullable View view) {
        if (view != null) {
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) view.getLayoutParams();
            final int endMargin = configuration.getThreadMenuViewsMarginEnd();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, endMargin, layoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

	/**
	 * Hides the tabs divider, resizes the toolbar divider to the configured height and, when an
	 * activity is present, gives it the configured shadow drawable. Both ids must exist in the
	 * view, and the divider must carry RelativeLayout.LayoutParams.
	 */
	@Override
	public void onViewAttached(View view) {
		view.findViewById(R.id.tabs_container_divider).setVisibility(View.GONE);
		View tabsDivider = view.findViewById(R.id.toolbar_layout_divider);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabsDivider.getLayoutParams();
		params.height = getConfiguration().getTabsDividerHeight();
		tabsDivider.setLayoutParams(params);

		final int resourceId = getConfiguration().getShadowDrawable();
		if (getActivity() != null) {
			tabsDivider.setBackground(ContextCompat.getDrawable(getActivity(), resourceId));
		}
	}

	/**
	 * The view must carry LinearLayout.LayoutParams; its left margin is set to the configured
	 * divider margin and the other margins are kept.
	 */
	@Override
	public void onViewDetached(View view) {
		final int bottomMargin = getConfiguration().getDividerMargin();
		final LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
		layoutParams.setMargins(bottomMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Gives both the toolbar and the view the configured top padding, zeroes the other sides, and
	 * marks the view inactive.
	 */
	@Override
	public void applyTopPadding() {
		final ToolbarWithTitleView toolbarWithTitleView = toolbarRef.get();
		if (toolbarWithTitleView == null) {
			log.w("Toolbar with title is null Object");
			return;
		}
		final Toolbar toolbar = CastUtils.cast(toolbarWithTitleView, Toolbar.class);
		toolbar.setPadding(0, configuration.getToolbarPaddingTop(), 0, 0);
		toolbarWithTitleView.setActive(false);
		toolbarWithTitleView.setPadding(0, configuration.getToolbarPaddingTop(), 0, 0);
	}

    /**
     * Stops at the first missing activity or toolbar, and changes the height only when layout
     * params already exist. The overflow icon is replaced before tinting so the tint lands on the
     * configured icon. The overflow icon uses the icon color and the navigation icon uses the tint
     * color, both for the non-search state.
     */
    @Override
    public void applyToolbarStyle () {
        final Activity activity = getActivity();
        if (activity == null) {
            log.w("Activity is null Object");
            return;
        }
        final ToolbarWithTitleView toolbarWithTitleView = toolbarRef.get();
        if (toolbarWithTitleView == null) {
            log.w("Toolbar with title is null Object");
            return;
        }
        final Toolbar toolbar = CastUtils.cast(toolbarWithTitleView, Toolbar.class);
        final ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = configuration.getMinHeight();
            toolbar.setLayoutParams(layoutParams);
        }
        toolbar.setTitleTextColor(configuration.getActionBarTextColor());
        toolbar.setBackgroundColor(configuration.getActionBarColor());

        applyNavigationBarColor(activity);

        applyFont(activity.getApplicationContext(), toolbarWithTitleView, Fonts.ROBOTO_REGULAR_TTF);

        toolbar.setOverflowIcon(AppCompatResources.getDrawable(activity,
                configuration.getOverflowIcon()));
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(configuration.getToolbarIconColor(false));
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setTint(configuration.getToolbarTintColor(false));
        }
    }

    @Override
    public void applyNavigationBarColor(Activity activity) {
        NavigationBarUtils.applyActivityNavigationBarColor(activity, configuration.getNavigationBarColor());
    }

    /**
     * Left empty, so this manager adds no items to the menu.
     */
    @Override
    public void inflateMenu(Menu rootMenu, MenuInflater menuInflater) {

    }
}
