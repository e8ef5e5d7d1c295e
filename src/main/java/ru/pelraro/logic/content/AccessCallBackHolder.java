/*
 * Pairs one AccessCallBack with an AccessibilityErrorDelegate that is held only weakly. Each
 * access failure reported to the holder becomes the delegate call for that case, with the callback
 * passed along. Each notify method reads the weak reference once and does nothing if the delegate
 * has been collected, so a holder that outlives its delegate drops the report instead of keeping
 * the delegate alive. The on* methods are aliases onto the notify methods. Two of them merge
 * cases: a failed auth goes to denied auth access, and a folder that does not exist goes to an
 * unresolved folder.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.error_resolver.AccessHolder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AccessCallBackHolder")
public class AccessCallBackHolder implements AccessHolder {

    private static final Log LOG = Log.getLog(AccessCallBackHolder.class);

    /**
     * Not final, but only the constructor sets it; it is passed to every delegate call and
     * returned by getAccessCallBack.
     */
    private AccessCallBack callBack;
    /**
     * Weak so the holder does not keep the delegate from being collected; every read may yield
     * null.
     */
    private final WeakReference<AccessibilityErrorDelegate> delegateRef;

    public AccessCallBackHolder(AccessibilityErrorDelegate delegate, AccessCallBack callBack) {
        delegateRef = new WeakReference<>(delegate);
        this.callBack = callBack;
    }

    public void notifyAccessibilityException() {
        // Read into a local once, so the null check and the call see the same referent.
        AccessibilityErrorDelegate delegate = delegateRef.get();
        if (delegate != null) {
            delegate.onAccessibilityException(callBack);
        }
    }

    public void notifyActivityNotResumed() {
        AccessibilityErrorDelegate delegate = delegateRef.get();
        LOG.d("onActivityNotResumed mErrorListener.get() = " + delegate);
        if (delegate != null) {
            delegate.onActivityNotResumed(callBack);
        }
    }

    public void notifyAuthAccessDenied(MailboxProfile profile) {
        AccessibilityErrorDelegate delegate = delegateRef.get();
        LOG.d("onAuthAccessDenied mErrorListener.get() = " + delegate);
        if (delegate != null) {
            delegate.onAuthAccessDenied(callBack, profile);
        }
    }

    public void notifyCannotResolveFolder(long id) {
        AccessibilityErrorDelegate delegate = delegateRef.get();
        if (delegate != null) {
            delegate.onCannotResolveFolder(callBack, id);
        }
    }

    public void notifyDataManagerNotReady(DataManager dm) {
        AccessibilityErrorDelegate delegate = delegateRef.get();
        if (delegate != null) {
            delegate.onDataManagerNotReady(callBack, dm);
        }
    }

    public void notifyFolderAccessDenied(MailBoxFolder folder) {
        AccessibilityErrorDelegate delegate = delegateRef.get();
        // A null folder is dropped here too, unlike the other cases, so the delegate never gets a
        // null folder through this holder.
        if (delegate != null && folder != null) {
            delegate.onFolderAccessDenied(callBack, folder);
        }
    }

    public void notifyPermissionDenied(List<Permission> permission) {
        AccessibilityErrorDelegate delegate = delegateRef.get();
        LOG.d("onPermissionDenied mErrorListener.get() = " + delegate);
        if (delegate != null) {
            delegate.onPermissionDenied(callBack, permission);
        }
    }

    /*
     * The accessors and command handlers report through these on* names; each hands over to the
     * notify method of the same case.
     */

    public void onDataManagerNotReady(DataManager dm) {
        notifyDataManagerNotReady(dm);
    }

    public void onAuthAccessDenied(MailboxProfile profile) {
        notifyAuthAccessDenied(profile);
    }

    /**
     * A command failed with no auth for this profile: handled as denied auth access.
     */
    public void onAuthFailed(MailboxProfile profile) {
        notifyAuthAccessDenied(profile);
    }

    public void onFolderAccessDenied(MailBoxFolder folder) {
        notifyFolderAccessDenied(folder);
    }

    public void onNotResumed() {
        notifyActivityNotResumed();
    }

    public void onPermissionDenied(List<Permission> permissions) {
        notifyPermissionDenied(permissions);
    }

    public void onFolderUnresolved(long folderId) {
        notifyCannotResolveFolder(folderId);
    }

    /**
     * The server reports the folder gone: handled as a folder that cannot be resolved. A null id
     * is ignored.
     */
    public void onFolderNotExist(Long folderId) {
        if (folderId != null) {
            // Unboxed to the primitive long that the notify method takes; the null check above
            // keeps the unboxing from throwing.
            notifyCannotResolveFolder(folderId);
        }
    }

    public void onAccessibilityError() {
        notifyAccessibilityException();
    }

    public AccessCallBack getAccessCallBack() {
        return callBack;
    }

    @Nullable
    public AccessibilityErrorDelegate getDelegate() {
        return delegateRef.get();
    }

    @Override
    public String toString() {
        // Prints the WeakReference object itself, not the delegate it points to.
        return "Holder[" +
                "accessCallback = " + callBack +
                " errorListener = " + delegateRef
                + "]";
    }
}
