/*
 * A toolbar for acting on many mails at once. A main container shows either a title text or a main
 * button, and menu items hold further actions. Content is rebuilt through startBuilding() and its
 * InterfaceBuilder, and each button or item runs its ContentEntry's role against the
 * ActionsCallback. A MassOperationsToolBarConfigurator, created by setExtraDataSupplier, applies a
 * ToolbarConfiguration. A HideViewDelegate, together with a bridge registered with a
 * ToolBarAnimator, controls when the bar is shown.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

import ru.pelraro.config.translations.TextSetterCompat;
import ru.pelraro.ui.bottombar.HideDirection;
import ru.pelraro.ui.bottombar.HideViewDelegate;
import ru.pelraro.ui.fragments.view.toolbar.BottomBarAnimatorBridge;
import ru.pelraro.ui.fragments.view.toolbar.massoperations.ContentEntry;
import ru.pelraro.ui.fragments.view.toolbar.massoperations.MassOperationsToolBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.massoperations.ToolbarConfiguration;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.TagsInjector;

public class MassOperationsToolBar extends Toolbar implements PositionableAndHideableView {

    /**
     * Actions the host performs. Builder entries reach them through their role, and a tap on the
     * overflow button reports onAdditionClicked.
     */
    public interface ActionsCallback {
        void onMarkAllReadClicked();
        void onEditClicked();
        void onCancelEditClicked();
        void onSelectAllClicked();
        void onDeleteAllClicked();
        void onMuteClicked();
        void onUnmuteClicked();
        void onAdditionClicked();
    }

    /**
     * Added to a ToolBarAnimator while the bar is in use, and reset and removed when it hides. Its
     * changed state decides whether updateVisibility shows the bar.
     */
    private final BottomBarAnimatorBridge animatorBridge = new BottomBarAnimatorBridge(this);

    /**
     * Every click path checks this, so taps before setActionsCallback, or after it is set to null,
     * do nothing.
     */
    @Nullable
    private ActionsCallback callback;
    private Context context;
    /**
     * Null until setExtraDataSupplier is called; applyConfiguration does nothing until then.
     */
    private MassOperationsToolBarConfigurator configurator;
    private final HideViewDelegate hideDelegate;
    private TextView mainButton;
    private TextView unreadTextView;

    /**
     * Opens the overflow menu, then tells the callback, if one is set.
     */
    private final View.OnClickListener overflowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showOverflowMenu();
            if (callback != null) {
                callback.onAdditionClicked();
            }
        }
    };


    public MassOperationsToolBar(final Context context) {
        this(context, null);
    }

    public MassOperationsToolBar(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MassOperationsToolBar(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before readHideDirection runs, because that method reads the theme from this
        // field.
        this.context = context;
        final HideDirection hideDirection = readHideDirection(attrs, defStyleAttr);
        this.hideDelegate = new HideViewDelegate(this, null, null, hideDirection);

        setupToolbar();
    }

    private void addMainContainer() {
        final ViewGroup mainContainer = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(com.fly.app.mail.R.layout.meta_thread_toolbar_main_container, null);
        // The container is inflated without a parent, so it gets its size here: as wide as its
        // content and as tall as the toolbar.
        mainContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        unreadTextView = mainContainer.findViewById(com.fly.app.mail.R.id.unread_text);
        mainButton = mainContainer.findViewById(com.fly.app.mail.R.id.main_button);
        addView(mainContainer);
    }

    /**
     * Mutating gives this toolbar its own background state. The recoloring in setToolbarColor then
     * does not alter other views that use the same drawable.
     */
    private void mutateBackground() {
        if (getBackground() != null) {
            setBackground(getBackground().mutate());
        }
    }

    /**
     * A layered background keeps its other layers: only the layer with id background is recolored,
     * and the color is also stored as a tag on this view. If that layer is missing, nothing
     * changes. Any other background is replaced by a plain color.
     */
    private void setToolbarColor(@ColorInt final int color) {
        if (getBackground() instanceof LayerDrawable) {
            LayerDrawable toolbarBackgroundDrawable = (LayerDrawable) getBackground();
            GradientDrawable containerBackgroundDrawable = (GradientDrawable)
                    toolbarBackgroundDrawable.findDrawableByLayerId(com.vk.search.R.id.background);
            if (containerBackgroundDrawable != null) {
                new TagsInjector().setTagWithId(this, com.fly.app.mail.R.id.toolbar_background_color_tag, color);
                containerBackgroundDrawable.setColor(color);
            }
        } else {
        setBackgroundColor(color);
        }
    }

    /**
     * Scans the direct children for the first ActionMenuView and hooks its first child. The loop
     * stops at that view even when it has no children.
     */
    private void attachOverflowListener() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ActionMenuView) {
                ActionMenuView overflowView = (ActionMenuView) getChildAt(i);
                if (overflowView.getChildCount() > 0) {
                    overflowView.getChildAt(0).setOnClickListener(overflowClickListener);
                }
                break;
            }
        }
    }

    private void setupToolbar() {
        setNavigationIcon(null);
        addMainContainer();
        mutateBackground();
    }

    @Override
    public void hide() {
        hideDelegate.hide();
    }

    @Override
    public void hide(@Nullable final ToolBarAnimator toolBarAnimator) {
        hide();
        if (animatorBridge != null) {
            animatorBridge.reset();
            if (toolBarAnimator != null) {
                toolBarAnimator.removeAction(animatorBridge);
            }
        }
    }

    public void setExtraDataSupplier(@Nullable final MassOperationsToolBarConfigurator.ExtraDataSupplier extraDataSupplier) {
        configurator = new MassOperationsToolBarConfigurator(context, extraDataSupplier);
    }

    public void setActionsCallback(@Nullable final ActionsCallback callback) {
        this.callback = callback;
    }

    public void applyConfiguration(final ToolbarConfiguration configuration) {
        if (configurator != null) {
            configurator.configure(this, configuration);
        }
    }

    public void applyColors(final ToolbarConfiguration configuration) {
        setToolbarColor(ContextCompat.getColor(getContext(), com.fly.app.mail.R.color.bg_toolbar));
        // The main button gets the disabled contrast color when the configuration is visible, and
        // the primary contrast color otherwise.
        if (configuration.isVisible()) {
            mainButton.setTextColor(ContextCompat.getColor(getContext(), com.fly.app.mail.R.color.contrast_primary_disabled));
        } else {
            mainButton.setTextColor(ContextCompat.getColor(getContext(), com.fly.app.mail.R.color.contrast_primary));
        }
        unreadTextView.setTextColor(MaterialColors.getColor(
                unreadTextView,
                com.fly.app.mail.R.attr.vkuiColorTextSecondary
        ));
        // The overflow icon is mutated before tinting, so the tint stays on this toolbar's copy.
        Drawable drawable = getOverflowIcon();
        if (drawable != null) {
            drawable.mutate().setTint(ContextCompat.getColor(getContext(), com.fly.app.mail.R.color.contrast_primary));
        }
    }

    /**
     * Clears the menu first, so each build starts with no items. The main container keeps its
     * state until a builder call changes it.
     */
    public InterfaceBuilder startBuilding() {
        getMenu().clear();
        return new InterfaceBuilder();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // Skipped in layout previews. In the running app the overflow listener is attached again
        // after every layout, reaching whatever menu view exists then.
        if (!isInEditMode()) {
            attachOverflowListener();
        }
    }

    @Override
    public void show() {
        hideDelegate.show();
    }

    public void updateVisibility(@Nullable final ToolBarAnimator toolBarAnimator, final boolean bottomModeAvailable,
                                 final boolean isBottomMode, final boolean selectModeAvailable,
                                 final ToolbarConfiguration configuration) {
        // Shown only when bottom mode is available and either the bar is in bottom mode or select
        // mode is available. For example, true, false, true takes this branch, while
        // bottomModeAvailable false always hides.
        if (bottomModeAvailable && (isBottomMode || selectModeAvailable)) {
            applyConfiguration(configuration);
            if (toolBarAnimator != null) {
                toolBarAnimator.addFirstAction(animatorBridge);
            }
            // When the bridge reports a change, the bar is not forced visible here.
            if (!animatorBridge.isChanged()) {
                show();
            }
        } else {
            hide();
            if (animatorBridge != null) {
                animatorBridge.reset();
                if (toolBarAnimator != null) {
                    toolBarAnimator.removeAction(animatorBridge);
                }
            }
        }
    }

    /**
     * Reads the first attribute of the MassOperationsToolBar styleable as an ordinal, defaulting
     * to 0, and converts it with fromOrdinal. Without XML attributes the direction is DOWN. The
     * TypedArray is recycled before returning.
     */
    public HideDirection readHideDirection(@Nullable final AttributeSet attrs, final int defStyleAttr) {
        if (attrs != null) {
            final Resources.Theme theme = context.getTheme();
            final TypedArray typedArray = theme.obtainStyledAttributes(attrs,
                    ru.pelraro.mailapp.R.styleable.MassOperationsToolBar, defStyleAttr, 0);
            final int hideDirectionOrdinal = typedArray.getInt(0, 0);
            final HideDirection hideDirection = HideDirection.fromOrdinal(hideDirectionOrdinal);
            typedArray.recycle();
            return hideDirection;
        } else {
            return HideDirection.DOWN;
        }
    }

    public class InterfaceBuilder {

        /**
         * Runs the entry's role against the callback when a callback is set.
         */
        private class MainTextClickListener implements View.OnClickListener {

            private final ContentEntry entry;

            MainTextClickListener(final ContentEntry entry) {
                this.entry = entry;
            }

            @Override
            public void onClick(final View v) {
                if (callback != null) {
                    entry.getRole().execute(callback);
                }
            }
        }

        private class ToolbarMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

            private final ContentEntry entry;

            ToolbarMenuItemClickListener(final ContentEntry entry) {
                this.entry = entry;
            }

            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                if (callback != null) {
                    entry.getRole().execute(callback);
                }
                // Reports the click as handled even when no callback is set.
                return true;
            }
        }

        /**
         * The title and the main button share the container: showing the title hides the button,
         * and whichever of these calls comes last wins.
         */
        public InterfaceBuilder setTitleText(@NonNull final String title) {
            unreadTextView.setText(title);
            unreadTextView.setVisibility(View.VISIBLE);
            mainButton.setVisibility(GONE);
            return this;
        }

        public InterfaceBuilder addMainButton(final ContentEntry contentEntry) {
            unreadTextView.setVisibility(GONE);
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setEnabled(true);
            TextSetterCompat.setText(mainButton, contentEntry.getTextRes());
            mainButton.setOnClickListener(new MainTextClickListener(contentEntry));
            return this;
        }

        /**
         * The button is shown but not clickable: it is disabled and its previous listener is
         * removed.
         */
        public InterfaceBuilder addDisabledMainButton(final ContentEntry contentEntry) {
            unreadTextView.setVisibility(GONE);
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setEnabled(false);
            TextSetterCompat.setText(mainButton, contentEntry.getTextRes());
            mainButton.setOnClickListener(null);
            return this;
        }

        /**
         * Items are appended in call order. A disabled item keeps its listener but is added with
         * enabled set to false.
         */
        public InterfaceBuilder addMenuItem(final ContentEntry contentEntry, final boolean disabled) {
            final MenuItem item = getMenu().add(contentEntry.getTextRes());
            item.setOnMenuItemClickListener(new ToolbarMenuItemClickListener(contentEntry));
            item.setEnabled(!disabled);
            return this;
        }
    }
}
