package ru.pelraro.logic.appupdates;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Offers in-app updates according to the configured rules and remembers when the user was last
 * asked, so a rule's interval is kept between prompts.
 */
public abstract class BaseAppUpdateManager {

    private static final String PREFS = "app_update_manager";
    private static final String KEY_LAST_PROMPT = "last_prompt_time";
    private static final String KEY_DECLINED = "declined_count";

    protected final Context context;
    @Nullable
    private AppUpdateFlowListener flowListener;

    protected BaseAppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A new version is running, so the prompt history of the old one no longer counts.
     */
    public static void onAppUpgraded(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setFlowListener(@Nullable AppUpdateFlowListener listener) {
        flowListener = listener;
    }

    @Nullable
    protected AppUpdateFlowListener getFlowListener() {
        return flowListener;
    }

    public void onUpdateConfirmed() {
        prefs(context).edit().putLong(KEY_LAST_PROMPT, System.currentTimeMillis()).apply();
    }

    public void onUpdateCancelled() {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong(KEY_LAST_PROMPT, System.currentTimeMillis())
                .putInt(KEY_DECLINED, prefs.getInt(KEY_DECLINED, 0) + 1).apply();
    }

    public void resetUpdateState() {
        prefs(context).edit().clear().apply();
    }

    protected long getLastPromptTime() {
        return prefs(context).getLong(KEY_LAST_PROMPT, 0L);
    }

    protected int getDeclinedCount() {
        return prefs(context).getInt(KEY_DECLINED, 0);
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void startUpdate(Activity activity);

    public abstract void completeUpdate();
}
