package ru.pelraro.auth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Activity of the sign-in and registration screens: a toolbar whose back, like the hardware back,
 * is offered first to the shown fragment.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    /**
     * A fragment that may handle back itself; it returns true when it did.
     */
    public interface OnBackPressedCallback {
        boolean consumeToolbarBack();

        boolean consumeHardwareBack();
    }

    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Uses the layout's toolbar as the action bar, with an up button.
     */
    public void initActionBar() {
        Toolbar toolbar = findViewById(ru.pelraro.Authenticator.R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarBackClicked();
            }
        });
    }

    protected void onToolbarBackClicked() {
        OnBackPressedCallback callback = findBackPressedCallback();
        if (callback == null || !callback.consumeToolbarBack()) {
            hideKeyboard(this);
            finish();
        }
    }

    /**
     * The last shown fragment that handles back, if any.
     */
    @Nullable
    protected OnBackPressedCallback findBackPressedCallback() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof OnBackPressedCallback && fragment.isVisible()) {
                return (OnBackPressedCallback) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        OnBackPressedCallback callback = findBackPressedCallback();
        if (callback == null || !callback.consumeHardwareBack()) {
            super.onBackPressed();
        }
    }
}
