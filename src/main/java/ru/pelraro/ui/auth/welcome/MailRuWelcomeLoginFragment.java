/*
 * Shows the welcome screen before sign-in, with an icon and buttons to start login or
 * registration. The fragment acts as the view of a WelcomeLoginPresenter created in onCreate. Once
 * the view exists, the presenter is notified and calls back setIconType. Hardware back goes to the
 * presenter, which calls dismiss to finish the activity. While started, the fragment hides the
 * host's action bar and restores it on stop, and it sends analytics events for screen shows and
 * clicks.
 */
package ru.pelraro.ui.auth.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.ActionBarController;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.auth.LoginFragmentInitializer;
import ru.pelraro.ui.fragments.mailbox.PresenterFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "MailRuWelcomeLoginFragment")
public class MailRuWelcomeLoginFragment extends Fragment implements WelcomeLoginPresenter.View, BaseToolbarActivity.OnBackPressedCallback {

    private static final Log log = Log.getLog(MailRuWelcomeLoginFragment.class);

    /**
     * Created in onCreate, which runs before onViewCreated and consumeHardwareBack use it.
     */
    protected WelcomeLoginPresenter presenter;
    protected FrameLayout iconContainer;
    protected ImageView iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built through the service locator reached from the context; the fragment is already
        // attached at this point.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.welcome_login_fragment, container, false);
        // These ids come from other libraries' R classes, and the inflated layout must contain
        // views with them for the following calls to work.
        iconContainer = root.findViewById(com.vk.superapp.R.id.icon_container);
        iconView = iconContainer.findViewById(com.vk.qr.R.id.icon);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is read when the click happens, so the analytics object is looked up
                // from the current context.
                MailAppDependencies.analytics(getContext()).sendAnalyticOnClickByImage();
            }
        });
        root.findViewById(R.id.start_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailAppDependencies.analytics(getContext()).sendAnalyticStartAuthScreen();
                openLogin();
            }
        });
        root.findViewById(R.id.start_registration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailAppDependencies.analytics(getContext()).sendAnalyticStartRegScreen();
                startRegistration();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prompts the presenter to call setIconType. iconContainer and iconView are already set,
        // because onCreateView ran first.
        presenter.onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host activity must implement ActionBarController. The bar is hidden here and shown
        // again in onStop, so it returns when this screen leaves.
        CastUtils.cast(getActivity(), ActionBarController.class).hideActionBar();
        MailAppDependencies.analytics(getContext()).sendAnalyticOnShownScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        CastUtils.cast(getActivity(), ActionBarController.class).showActionBar();
    }

    protected WelcomeLoginPresenter createPresenter() {
        return Locator.from(getContext()).locate(PresenterFactory.class).createWelcomeLoginPresenter(this, getContext());
    }

    @Override
    public void setIconType(IconType iconType) {
        Context context = getContext();
        // Guards a detached fragment, which has no context to resolve the color from.
        if (context == null) {
            log.e("Context is null");
            return;
        }
        boolean isNeedContainerIconBg = iconType.isNeedContainerIconBg();
        // Example: MESSAGES_FOCUS_WITH_BG gets the contrast_primary color and a visible white arc.
        // SMALL_MOBILE gets a transparent background, and its arc is GONE, so the arc takes no
        // layout space.
        iconContainer.setBackgroundColor(isNeedContainerIconBg ? ContextCompat.getColor(context, R.color.contrast_primary)
                : Color.TRANSPARENT);
        iconContainer.findViewById(R.id.white_arc).setVisibility(isNeedContainerIconBg
                ? View.VISIBLE : View.GONE);
        iconView.setImageResource(iconType.getResId());
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity();
        // getActivity is null when the fragment is detached, and then dismiss does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    protected void openLogin() {
        if (getActivity() == null) {
            log.e("Activity is null");
            return;
        }
        // The host must implement LoginFragmentInitializer; this button calls its
        // showLoginForm.
        CastUtils.cast(getActivity(), LoginFragmentInitializer.class).showLoginForm();
    }

    protected void startRegistration() {
        if (getActivity() == null) {
            log.e("Activity is null");
            return;
        }
        // An implicit action limited to this app's own package, so only this app's components can
        // receive it.
        Intent intent = new Intent();
        intent.setAction("ru.pelraro.auth.REGISTRATION");
        // Passes the host intent's extras and the key proxy_auth_restore_params to
        // AuthUtil.copyBundleExtra, which fills the new intent from them.
        AuthUtil.copyBundleExtra(intent, getActivity().getIntent().getExtras(), "proxy_auth_restore_params");
        intent.setPackage(getActivity().getApplicationContext().getPackageName());
        // The result goes to the activity's onActivityResult with request code 3466, not to this
        // fragment.
        getActivity().startActivityForResult(intent, 3466);
    }

    @Override
    public boolean consumeToolbarBack() {
        // Returning false leaves the toolbar back action to the host.
        return false;
    }

    @Override
    public boolean consumeHardwareBack() {
        // Hardware back is always consumed here, and WelcomeLoginPresenterImpl responds by
        // dismissing the activity.
        presenter.onBackPressed();
        return true;
    }
}
