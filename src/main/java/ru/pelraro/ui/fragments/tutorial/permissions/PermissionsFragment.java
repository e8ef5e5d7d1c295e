/*
 * The base for the permission screens. It takes a listener for grant outcomes from the parent
 * fragment or, when there is none, from the host activity. It also reports to analytics any result
 * that arrives very soon after a request. Subclasses call requestPermissionsWithCode, which stamps
 * the request time, and report outcomes through the two notify methods.
 */
package ru.pelraro.ui.fragments.tutorial.permissions;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.BaseMailFragment;
import ru.pelraro.utils.CastUtils;

public class PermissionsFragment extends BaseMailFragment {

    private PermissionGrantListener grantListener;
    /**
     * This stays 0 until the first request, so a result with no recorded request yields a large
     * difference and is not reported.
     */
    private long lastRequestTime = 0;

    public interface PermissionGrantListener {
        void onPermissionDenied();
        void onPermissionGranted();
    }

    protected void notifyPermissionDenied() {
        if (grantListener != null) {
            grantListener.onPermissionDenied();
        }
    }

    protected void notifyPermissionGranted() {
        if (grantListener != null) {
            grantListener.onPermissionGranted();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            // The parent fragment takes priority over the activity as the listener source.
            grantListener = CastUtils.cast(getParentFragment(), PermissionGrantListener.class);
        } else {
            grantListener = CastUtils.cast(requireActivity(), PermissionGrantListener.class);
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that notifications after detach do nothing instead of reaching the old host.
        grantListener = null;
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result arriving almost instantly means no system dialog was actually shown
        long time = System.currentTimeMillis() - lastRequestTime;
        // Example: a request at time t with a result at t+150 gives 150, below 200, so a fake
        // click is sent. A result at t+250 sends nothing.
        if (time < 200) {
            MailAppDependencies.analytics(getContext()).sendPermissionsInstructionFakeClick();
        }
    }

    @Override
    protected void requestPermissionsWithCode(List<Permission> permissions, RequestCode requestCode) {
        this.lastRequestTime = System.currentTimeMillis();
        super.requestPermissionsWithCode(permissions, requestCode);
    }

}
