/*
 * Screen that lists mail services from an XML resource and lets the user either pick one to log in
 * or start account registration. Picking a service comes back through EmailServicesAdapter to
 * onServiceChosen, which sends a START_LOGIN_SCREEN message to the host activity. The
 * create-account button checks the network before launching the registration activity for a
 * result. The host must implement AuthMessageCallback, which is kept only between attach and
 * detach, and both back actions finish the host activity.
 */
package ru.pelraro.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;
import androidx.fragment.app.FragmentActivity;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.auth.logscollector.LongClickCounterListener;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.NetworkUtils;
import ru.pelraro.widget.EmailServicesAdapter;
import ru.pelraro.widget.EmailServicesView;

@LogConfig(logTag = "ServiceChooserFragment", logLevel = Level.D)
@AndroidEntryPoint
public class ServiceChooserFragment extends Hilt_ServiceChooserFragment implements EmailServiceChooserCallback, BaseToolbarActivity.OnBackPressedCallback {

    @Inject
    Analytics analytics;
    private AuthMessageCallback messageCallback;
    private static final Log log = Log.getLog(ServiceChooserFragment.class);

    @Override
    public boolean consumeHardwareBack() {
        dismiss();
        // Returns true to report the back press as consumed.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement AuthMessageCallback.
        messageCallback = (AuthMessageCallback) activity;
    }

    // Screen height in pixels minus the heights of the fixed parts of the layout.
    private int getAvailableHeight() {
        Context context = getActivity();
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();

        int dpHeight = config.screenHeightDp;

        DisplayMetrics dm = res.getDisplayMetrics();
        // applyDimension multiplies dp by the display density, so 640 dp at density 3.0 gives 1920
        // px, and both dimension sizes are then subtracted from that.
        int heightPx = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpHeight, dm));
        int alphabetHeight = res.getDimensionPixelSize(ru.pelraro.Authenticator.R.dimen.alphabet_height);
        int headerHeight = res.getDimensionPixelSize(ru.pelraro.Authenticator.R.dimen.header_height);

        return heightPx - alphabetHeight - headerHeight;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ru.pelraro.Authenticator.R.layout.fragment_service_chooser, container, false);
        EmailServicesView emailServicesView = (EmailServicesView) view.findViewById(ru.pelraro.Authenticator.R.id.email_services);
        // Sizes the list to the room left over by the alphabet and the header.
        emailServicesView.setHeight(getAvailableHeight());
        MailServiceParser parser = new MailServiceParser(getContext());
        // Long presses are passed on only when the host implements LongClickCounterListener, and
        // requireActivity throws if the fragment is no longer attached.
        emailServicesView.setLongClickEvents(new EmailServicesView.OnLongClickEvents() {
            @Override
            public void onPressStart() {
                final FragmentActivity activity = requireActivity();
                if (activity instanceof LongClickCounterListener) {
                    ((LongClickCounterListener) activity).onLongPressStart();
                }
            }

            @Override
            public void onPressEnd() {
                final FragmentActivity activity = requireActivity();
                if (activity instanceof LongClickCounterListener) {
                    ((LongClickCounterListener) activity).onLongPressEnd();
                }
            }
        });
        emailServicesView.setAdapter(
                new EmailServicesAdapter(
                        parser.parseServices(getServiceXmlRes()),
                        this));
        view.findViewById(ru.pelraro.Authenticator.R.id.create_account).setOnClickListener(addAccountClickListener);
        return view;
    }

    @XmlRes
    protected int getServiceXmlRes() {
        return ru.pelraro.Authenticator.R.xml.email_services;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        messageCallback = null;
    }

    protected void dismiss() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onServiceChosen(EmailServiceResources.MailServiceResources service, final int position) {
        // The list position is not used; only the chosen service matters.
        startLoginForService(service);
    }

    public static void startRegistrationFromChooser(final Activity activity) {
        startRegistrationFrom(activity, "Service_Chooser");
    }

    private final View.OnClickListener addAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                startRegistrationFromChooser(getActivity());
            } else {
                showError(getString(ru.pelraro.Authenticator.R.string.no_network_connection));
            }
            // Counted whether or not the network check passed.
            analytics.createMailAcc();
        }
    };

    private void startLoginForService(EmailServiceResources.MailServiceResources service) {
        Intent intent = getActivity().getIntent();
        // Writes the origin into the host's own intent, so screens that read that intent later can
        // see where login started.
        intent.putExtra("from", "Service_Chooser");
        // Uses messageCallback, so this must run while the fragment is attached.
        messageCallback.onMessageHandle(
                new Message(Message.Id.START_LOGIN_SCREEN, null, service));
        analytics.loginSelectService(service.getService());
    }

    public static void startRegistrationFrom(Activity activity, String from) {
        startRegistrationWithExtras(activity, from, Bundle.EMPTY);
    }

    public static void startRegistrationWithExtras(Activity activity, String from, Bundle extras) {
        Intent i = new Intent();
        i.setAction("ru.pelraro.auth.REGISTRATION");
        // Carries the proxy restore parameters over from the launching intent's extras.
        AuthUtil.copyBundleExtra(i, activity.getIntent().getExtras(), "proxy_auth_restore_params");
        i.setPackage(activity.getApplicationContext().getPackageName());
        i.putExtra("extra_registration_from", from);
        // Added after the origin extra, so an extras key named extra_registration_from replaces
        // it; Bundle.EMPTY adds nothing.
        i.putExtras(extras);
        // The result returns to the activity's onActivityResult with this request code.
        activity.startActivityForResult(i, 3466);
    }

    @Override
    public boolean consumeToolbarBack() {
        dismiss();
        return true;
    }

}
