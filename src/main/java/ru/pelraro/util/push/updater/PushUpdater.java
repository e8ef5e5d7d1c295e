package ru.pelraro.util.push.updater;

/**
 * Used to perform push transport check and adoption of the application
 * to the current situation.
 *
 * For example:
 * 1. If transport is not available and user was not informed about it
 * then it can try to ask user to install required components.
 * 2. If transport is available it try ensure that application is registered.
 */
public interface PushUpdater {
    /**
     * Called to check the push transport again and to register, unregister or alert the user as
     * needed.
     */
    void update();
}
