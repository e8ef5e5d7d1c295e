/*
 * Fluent builder of access checks. Each with* call adds one setting and returns the builder type T
 * for chaining, and performChecks runs the checks, throwing AccessibilityException on failure.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

public interface ActionBuilder<T extends ActionBuilder<?>> {
    interface AccessAction {
        void run() throws AccessibilityException;
    }

    T withoutAccessCheck(long accessKey);

    T withoutAuthorizedAccessCheck();

    T withFolderAccessCheck(long folderId);

    T withPermissionCheck(Permission permission);

    T withPendingAccessCheck(long accessKey);

    T withAccessCallBack(AccessCallBackHolder accessCallBackHolder);

    T withCustomProfile(MailboxProfile customProfile);

    void performChecks() throws AccessibilityException;
}
