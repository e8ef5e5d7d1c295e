package ru.pelraro.auth.webview;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vk.superapp.SuperappKit;
import com.vk.superapp.bridges.SuperappBridgesKt;
import com.vk.superapp.bridges.SuperappContext;

/**
 * Holds the screen that signs in through the bundled SDK's account service. The SDK is set up only
 * when the configuration turns VK Connect on (SetUpSuperAppKit); until then it is not ready, and the
 * screens offer the app's own login instead.
 */
public class VKConnectSignInDelegate {

    @Nullable
    private Activity activity;

    public void prepare(@Nullable Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        return SuperappKit.isInitialized();
    }

    /**
     * Opens the SDK's sign-in screen from the prepared activity; false when the SDK is not ready or
     * no activity was prepared.
     */
    public boolean signIn() {
        if (!isAvailable() || !(activity instanceof FragmentActivity)) {
            return false;
        }
        SuperappBridgesKt.superappAuthBridge().openAuth((FragmentActivity) activity, (String) null, SuperappContext.General.INSTANCE);
        return true;
    }

    public void release() {
        activity = null;
    }
}
