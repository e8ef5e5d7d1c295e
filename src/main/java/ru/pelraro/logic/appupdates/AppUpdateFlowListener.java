package ru.pelraro.logic.appupdates;

/**
 * The screen that can show update prompts.
 */
public interface AppUpdateFlowListener {

    /** A flow ended; FLEXIBLE_ACCEPT means the download is ready and a restart should be offered. */
    void onFlowResult(AppUpdateFlowType flow);

    /** An update should be offered now; the screen calls startUpdate. */
    void onUpdateRequired();
}
