package ru.pelraro.auth.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Started by the sign-in SDK: it asks the mail app's sign-in screen for an account and returns its
 * answer (authorization code and code verifier) to the caller.
 */
public class MailRuSdkServiceActivity extends Activity {

    static final String ACTION_SDK_LOGIN = "ru.pelraro.auth.sdk.LOGIN";
    private static final int REQUEST_LOGIN = 1;

    static void login(Activity activity, RequestCodeOffset offset) {
        activity.startActivityForResult(new Intent(activity, MailRuSdkServiceActivity.class), offset.toRequestCode());
    }

    static void loginFromFragment(Fragment fragment, RequestCodeOffset offset) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), MailRuSdkServiceActivity.class),
                offset.toRequestCode());
    }

    public static Intent createResultIntent(@Nullable String authCode, @Nullable String codeVerifier) {
        return new Intent()
                .putExtra("ru.pelraro.auth.sdk.EXTRA_RESULT", authCode)
                .putExtra("ru.pelraro.auth.sdk.EXTRA_RESULT_CODE_VERIFIER", codeVerifier)
                .putExtra("ru.pelraro.auth.sdk.EXTRA_AUTH_TYPE", Analytics.Type.APP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(ACTION_SDK_LOGIN).setPackage(getPackageName()), REQUEST_LOGIN);
            } catch (ActivityNotFoundException e) {
                setResult(AuthError.ERROR.getResultCode());
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            setResult(resultCode, data);
            finish();
        }
    }
}
