/*
 * Resolves permission problems for an access flow. A denial registers its callback, asks the Host
 * once to request the permissions, and then waits. The grant result then retries or cancels the
 * queued accesses. mWaitingPermission makes overlapping denials join the pending request instead
 * of starting another.
 */
package ru.pelraro.logic.content;

import java.util.List;

public class PermissionAccessProcessor extends AccessProcessor<PermissionAccessProcessor.Host> {

    private static final long serialVersionUID = -8199946011891590240L;
    private boolean mWaitingPermission;

    public void onPermissionDenied(AccessCallBack callBack, List<Permission> permissions) {
        addAccessCallback(callBack);
        // While a request is pending, further denials only add their callbacks and share the same
        // outcome.
        if (!mWaitingPermission) {
            if (isStateGoodEnoughForProblemResolve()) {
                mWaitingPermission = true;
                getHost().requestPermissions(permissions);
            } else {
                retryAccess();
            }
        }
    }

    public void onPermissionGrantedResult(boolean granted) {
        // Cleared first so that a denial produced by the retry can start a new request.
        mWaitingPermission = false;
        if (granted) {
            retryAccess();
        } else {
            cancelAccess();
        }
    }

    @Override
    protected boolean isStateGoodEnoughForProblemResolve() {
        // Also requires the host to be ready to show a request.
        return super.isStateGoodEnoughForProblemResolve() && getHost().isHostReady();
    }

    public interface Host {

        boolean isHostReady();

        void requestPermissions(List<Permission> permissions);
    }

}
