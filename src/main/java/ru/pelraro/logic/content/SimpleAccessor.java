/*
 * Runs an AccessibilityAction and turns each access failure it throws into a call on an
 * AccessCallBackHolder. Every entry point builds a holder from the error delegate and an optional
 * callback. performAccess then runs the action and routes each caught exception type to its own
 * holder method. Auth failures also work out which mailbox profile was denied, using the data
 * manager.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.FolderResolveException;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SimpleAccessor")
public class SimpleAccessor {

    private static final Log LOG = Log.getLog(SimpleAccessor.class);
    private final DataManager dataManager;

    private final AccessibilityErrorDelegate errorDelegate;

    public SimpleAccessor(AccessibilityErrorDelegate errorDelegate, DataManager dataManager) {
        this.dataManager = dataManager;
        this.errorDelegate = errorDelegate;
    }

    /**
     * Passes a null callback, so the holder is built from the error delegate alone.
     */
    public final void access(AccessibilityAction accessibilityAction) {
        accessWithCallBack(accessibilityAction, null);
    }

    /**
     * Same as access; under this name a subclass also serves as a UseCaseAccessor.
     */
    public void performAction(AccessibilityAction accessibilityAction) {
        access(accessibilityAction);
    }

    public final void accessWithCallBack(AccessibilityAction accessibilityAction, AccessCallBack holder) {
        performAccess(createHolder(holder), accessibilityAction);
    }

    /**
     * Overridable: SimpleAccessorWrapper substitutes a holder built from the callback itself when
     * it can.
     */
    public AccessCallBackHolder createHolder(AccessCallBack callBack) {
        return new AccessCallBackHolder(errorDelegate, callBack);
    }

    /**
     * Package-private so SimpleAccessorWrapper can forward to the wrapped accessor; each specific
     * exception goes to its own holder method, and the last clause catches any other
     * AccessibilityException.
     */
    void performAccess(AccessCallBackHolder holder, AccessibilityAction accessibilityAction) {
        try {
            accessibilityAction.access(holder);
        } catch (DataManagerAccess.DataManagerNotReadyException e) {
            holder.onDataManagerNotReady(e.getDataManager());
        } catch (AuthAccess.AuthAccessException e) {
            LOG.e("auth access denied", e);
            final String login = e.getLogin();
            final MailboxProfile profile;
            // No login on the exception means the active profile is used, which can be null when
            // none is active.
            if (login == null) {
                profile = dataManager.getMailboxContext().getProfile();
            } else {
                MailboxProfile activeProfile = dataManager.getMailboxContext().getProfile();
                // Only a denial for the active account is reported to the mailbox context; a
                // denial for any other login looks the profile up by login instead.
                if (activeProfile != null && activeProfile.getLogin().equals(login)) {
                    dataManager.getMailboxContext().notifyAuthAccessDenied();
                    profile = activeProfile;
                } else {
                    profile = dataManager.findProfileByLogin(login);
                }
            }
            holder.onAuthAccessDenied(profile);
        } catch (FolderAccess.FolderAccessException e) {
            // Logs the default folder id, while the holder receives the inaccessible folder from
            // the exception.
            LOG.e("folder access exception " + dataManager.getFoldersManager().getDefaultFolderId());
            holder.onFolderAccessDenied(e.getInaccessibleFolder());
        } catch (ActivityAccess.NotResumedException e) {
            LOG.e("not resumed exception ");
            holder.onNotResumed();
        } catch (PermissionAccess.PermissionException e) {
            LOG.e("permission access exception ");
            holder.onPermissionDenied(e.getPermissions());
        } catch (FolderResolveException e) {
            LOG.e("folder resolve exception ");
            holder.onFolderUnresolved(e.getUnresolvedFolderId());
        } catch (AccessibilityException e) {
            handleAccessibilityError(holder);
        }
    }

    /**
     * Reports the generic error to the holder and records an analytics event through the
     * application context.
     */
    private void handleAccessibilityError(AccessCallBackHolder holder) {
        LOG.e("Accessibility exception");
        holder.onAccessibilityError();
        MailAppDependencies.analytics(getAppContext()).accessErrorProfileNull();
    }

    private Context getAppContext() {
        return dataManager.getApplicationContext();
    }

    DataManager getDataManager() {
        return dataManager;
    }

    AccessibilityErrorDelegate getErrorDelegate() {
        return errorDelegate;
    }
}
