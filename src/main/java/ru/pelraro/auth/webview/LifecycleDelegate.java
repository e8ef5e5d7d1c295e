/*
 * Contract for a Parcelable object that runs authorization for a FragmentActivity, reports through
 * an AuthMessageCallback, and reacts to intents, stop and destroy.
 */
package ru.pelraro.auth.webview;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import ru.pelraro.auth.AuthMessageCallback;

public interface LifecycleDelegate extends Parcelable {
    void attachActivity(FragmentActivity activity, AuthMessageCallback callback);

    void handleIntent(Intent intent);

    void onDestroy();

    void onStop();

    void startAuthorization(FragmentActivity activity, AuthMessageCallback callback);
}
