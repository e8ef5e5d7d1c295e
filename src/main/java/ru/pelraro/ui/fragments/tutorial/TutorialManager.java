/*
 * Holds tutorial state for the mail UI. It counts app launches in default shared preferences,
 * tracks whether the edit-mode tutorial has been shown, and turns configuration values into local
 * tutorial choices. Each new instance increments both launch counters, so each construction counts
 * as one launch. Configuration is read through the repository on every query, and this class keeps
 * no copy of it. The stored edit-mode status moves from NEVER_SHOWN to SHOWN_ONCE to SHOWN_TWICE
 * as markEditModeShown is called, while the editModeShown flag lives only as long as this
 * instance.
 */
package ru.pelraro.ui.fragments.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.tutorial.pulsarView.AnimationType;
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarStrategy;
import ru.pelraro.util.DaysOfUsageCounter;
import ru.pelraro.utils.Locator;

public class TutorialManager {
    private final Context context;
    /**
     * This flag is in memory only. It is set by markEditModeShown or setEditModeShown and is never
     * persisted, unlike the status stored under the edit-menu key.
     */
    private boolean editModeShown;

    public TutorialManager(Context context) {
        this.context = context;
        // Counting happens in the constructor, so every extra instance built bumps both launch
        // counters again.
        countLaunch();
    }

    public enum EditModeTutorialType {
        SLIDE, LIST
    }

    public enum EditModeTutorialStatus {
        NEVER_SHOWN, SHOWN_ONCE, SHOWN_TWICE
    }

    /**
     * Design names map one to one. A name with no matching case falls back to
     * SMALL_SWIPE_WITH_BACKGROUND, and a null name makes the enum switch throw a
     * NullPointerException.
     */
    private TutorialDesignType toDesignType(Configuration.QuickActionsTutorial.DesignName designName) {
        switch (designName) {
            case SMALL_SWIPE_WITH_BACKGROUND:
                return TutorialDesignType.SMALL_SWIPE_WITH_BACKGROUND;
            case MIDDLE_SWIPE_WITH_BACKGROUND:
                return TutorialDesignType.MIDDLE_SWIPE_WITH_BACKGROUND;
            case MIDDLE_SWIPE_WITHOUT_BACKGROUND:
                return TutorialDesignType.MIDDLE_SWIPE_WITHOUT_BACKGROUND;
        }
        return TutorialDesignType.SMALL_SWIPE_WITH_BACKGROUND;
    }

    /**
     * Types map one to one, and any type without a case falls back to SLIDE.
     */
    private EditModeTutorialType toEditModeType(Configuration.EditModeTutorial editModeTutorial) {
        switch (editModeTutorial.getEditModeTutorialType()) {
            case SLIDE: return EditModeTutorialType.SLIDE;
            case LIST: return EditModeTutorialType.LIST;
        }
        return EditModeTutorialType.SLIDE;
    }

    private EditModeTutorialStatus getEditModeStatus() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String status = preferences.getString("tutorial_edit_menu_status_key", EditModeTutorialStatus.NEVER_SHOWN.name());
        // valueOf throws IllegalArgumentException when the stored string is not the name of a
        // constant, so renaming a constant stops old stored values from being read.
        return EditModeTutorialStatus.valueOf(status);
    }

    private void countLaunch() {
        incrementCommonAppLaunches();
        incrementAppLaunchesWithoutInteraction();
    }

    /**
     * Counts launches since the last resetAppLaunchesWithoutInteraction call. An absent key reads
     * as 0, so the first launch stores 1.
     */
    private void incrementAppLaunchesWithoutInteraction() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        int launches = preferences.getInt("app_launches_without_user_interaction", 0);
        // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
        // once, so the next read already sees it.
        preferences.edit().putInt("app_launches_without_user_interaction", launches + 1).apply();
    }

    /**
     * Counts launches since the edit-mode tutorial was last marked shown, because
     * markEditModeShown removes this key.
     */
    private void incrementCommonAppLaunches() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        int launches = preferences.getInt("common_app_launches", 0);
        preferences.edit().putInt("common_app_launches", launches + 1).apply();
    }

    private void clearAppLaunchesWithoutInteraction() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().remove("app_launches_without_user_interaction").apply();
    }

    private void clearCommonAppLaunches() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().remove("common_app_launches").apply();
    }

    /**
     * Picks the pulse animation for the list edit-mode tutorial. The ICON type returns the icon
     * strategy at once. Every other type falls through to a double border pulse sized to the
     * avatar, with a fixed duration of 400 and the border width read from a dimension resource in
     * pixels.
     */
    PulsarStrategy createPulsarStrategy(AvatarParams avatarParams) {
        Configuration.EditModeTutorialList editModeTutorial = getConfiguration().getEditModeTutorial().getListTutorial();

        // The color is resolved before the switch but is only used on the border pulse path.
        int color = ContextCompat.getColor(getContext(), R.color.contrast_primary);
        switch (editModeTutorial.getEditModeTutorialAnimationType()) {
            case ICON:
                return new AnimationType.PulsarIconType().createStrategy(avatarParams, getContext());
        }
        int size = avatarParams.getAvatarsSize().getSize(getContext());
        long duration = 400L;
        int border = getContext().getResources().getDimensionPixelSize(R.dimen.pulsar_view_border);
        return new AnimationType.PulsarDoubleType(new AnimationType.PulsarBorderType(color), duration, border)
                .createDoubleStrategy(size, getContext());
    }

    EditModeTutorialType getEditModeTutorialType() {
        return toEditModeType(getConfiguration().getEditModeTutorial());
    }

    TutorialDesignType getTutorialDesignType() {
        return toDesignType(getConfiguration().getQuickActionsTutorial().getDesignName());
    }

    /**
     * Reads the user's avatar appearance preference. When the key was never written, the default
     * comes from a boolean resource.
     */
    boolean isAvatarEnabled() {
        boolean defaultValue = getContext().getResources().getBoolean(R.bool.prefs_appearance_avatar_default_value);
        return PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("prefs_key_appearance_avatar", defaultValue);
    }

    /**
     * Needs three things: the tutorial enabled in configuration, days of usage at least the
     * configured start counter, and the settings key not turned off (an absent key counts as on).
     * Example: with a start counter of 3, 2 days of usage gives false and 3 days gives true.
     */
    boolean isQuickActionsEnabled() {
        Configuration.QuickActionsTutorial quickActionsTutorial = getConfiguration().getQuickActionsTutorial();
        if (quickActionsTutorial.isEnabled()) {
            int days = DaysOfUsageCounter.getDaysOfUsage(getContext());
            boolean enabledInSettings = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getBoolean("tutorial_quick_actions_key", true);
            return days >= quickActionsTutorial.getStartCounter() && enabledInSettings;
        }
        return false;
    }

    /**
     * Sets the in-memory flag, clears the common launch counter and advances the stored status one
     * step. SHOWN_TWICE has no case, so the status stays there on later calls.
     */
    void markEditModeShown() {
        editModeShown = true;
        clearCommonAppLaunches();
        switch (getEditModeStatus()) {
            case NEVER_SHOWN:
                setEditModeStatus(EditModeTutorialStatus.SHOWN_ONCE);
                break;
            case SHOWN_ONCE:
                setEditModeStatus(EditModeTutorialStatus.SHOWN_TWICE);
                break;
        }
    }

    void setEditModeStatus(EditModeTutorialStatus status) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().putString("tutorial_edit_menu_status_key", status.name()).apply();
    }

    /**
     * Writes the same key that isQuickActionsEnabled reads, so false hides the tutorial even when
     * configuration enables it.
     */
    void setQuickActionsEnabled(boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().putBoolean("tutorial_quick_actions_key", value).apply();
    }

    /**
     * Obtains the instance through Locator instead of the constructor, which would bump the launch
     * counters.
     */
    public static TutorialManager fromContext(Context context) {
        return Locator.from(context).locate(TutorialManager.class);
    }

    private Configuration getConfiguration() {
        return ConfigurationRepository.from(getContext()).getConfiguration();
    }

    private Context getContext() {
        return context;
    }

    public boolean isEditModeShown() {
        return editModeShown;
    }

    public void setEditModeShown(boolean editModeShown) {
        this.editModeShown = editModeShown;
    }

    /**
     * Clears only the without-interaction counter. The common counter is cleared by
     * markEditModeShown instead.
     */
    public void resetAppLaunchesWithoutInteraction() {
        clearAppLaunchesWithoutInteraction();
    }

    /**
     * Returns false regardless of preferences or configuration.
     */
    public boolean isTutorialDisabled() {
        return false;
    }
}
