/*
 * An onboarding screen that asks for contacts access, with a grant button, a skip button and a
 * description linking to the terms and the privacy policy. The grant button starts a READ_CONTACTS
 * request. onRequestPermissionsResult then routes the outcome to granted, to denied, or, when the
 * system will no longer prompt, to the permission explanation. Grant and deny outcomes go to the
 * presenter, to the grant listener through the base class, and to analytics, while skip reaches
 * only the listener and analytics. onAttach must run before onCreateView, because the view reads
 * configuration through the repository that onAttach sets.
 */
package ru.pelraro.ui.fragments.tutorial.permissions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fly.app.mail.R;
import com.google.android.material.color.MaterialColors;

import java.util.Collections;

import kotlin.Pair;

import ru.pelraro.addressbook.backup.SystemContactsBackuperFactory;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.addressbook.permission.ContactPermissionPresenter;
import ru.pelraro.logic.addressbook.permission.ContactPermissionPresenterImpl;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.LicenseDataUtil;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.span.OpenUrlSpan;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "ContactsPermissionFragment")
public class ContactsPermissionFragment extends PermissionsFragment {

    /**
     * Created in onAttach. It is used only on the grant and deny results, never on skip.
     */
    private ContactPermissionPresenter presenter;
    private ConfigurationRepository configurationRepository;

    private class RequestPermitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The request goes through the base-class override, which records the time used for
            // the quick-result check.
            requestPermissionsWithCode(Collections.singletonList(Permission.READ_CONTACTS),
                    RequestCode.GET_CONTACTS_PERMISSION);
        }
    }

    private class FinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The context is captured before the listener is notified, so analytics still gets a
            // context if the listener's handling detaches this fragment.
            Context context = getContext();
            notifyPermissionDenied();
            MailAppDependencies.analytics(context).contactAccessViewResolutionState("Skipped");
        }
    }

    /**
     * The order is presenter first, then the grant listener, then analytics with the Denied state.
     */
    private void onContactsDenied() {
        Context context = getContext();
        presenter.onPermissionDenied();
        notifyPermissionDenied();
        MailAppDependencies.analytics(context).contactAccessViewResolutionState("Denied");
    }

    /**
     * Mirrors onContactsDenied: presenter, then listener, then analytics with the Granted state.
     */
    private void onContactsGranted() {
        Context context = getContext();
        presenter.onPermissionGranted();
        notifyPermissionGranted();
        MailAppDependencies.analytics(context).contactAccessViewResolutionState("Granted");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The repository and presenter are built here so onCreateView and the result handlers can
        // use them. The backuper factory is looked up from the host activity.
        configurationRepository = ConfigurationRepository.from(context);
        SystemContactsBackuperFactory systemContactsBackuperFactory = Locator.locate(requireActivity(),
                SystemContactsBackuperFactory.class);
        presenter = new ContactPermissionPresenterImpl(configurationRepository, systemContactsBackuperFactory);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.contacts_permission_fragment, container, false);
        root.findViewById(R.id.button_grand_permission).setOnClickListener(new RequestPermitListener());
        root.findViewById(R.id.button_skip).setOnClickListener(new FinishListener());
        ((TextView)root.findViewById(R.id.message_title)).setText(String.format(
                getString(R.string.permission_contacts_description_new),
                getString(R.string.app_label_mail)));
        // The title above gets the mail app label substituted into its format string. This
        // description is built below from the license labels and links.
        TextView description = root.findViewById(R.id.message_description);
        String terms = getString(R.string.license_terms);
        String pp = getString(R.string.license_privacy_policy);
        Configuration configuration = configurationRepository.getConfiguration();
        Pair<String, String> licenseData = LicenseDataUtil.INSTANCE.getLicenseData(configuration);
        String licenseTerms = licenseData.getFirst();
        String ppData = licenseData.getSecond();

        // Each link from configuration that is empty falls back to its own built-in link resource,
        // independently of the other.
        if (licenseTerms.isEmpty()) {
            licenseTerms = requireContext().getString(R.string.user_agreement_link);
        }

        if (ppData.isEmpty()) {
            ppData = requireContext().getString(R.string.privacy_policy_link);
        }

        // The four format arguments are passed in this order: terms label, terms link, privacy
        // label, privacy link.
        String descriptionText = String.format(getString(R.string.permission_contacts_description_policy),
                terms, licenseTerms, pp, ppData);
        // Android N and later use the overload that takes flags, while older versions only have
        // the single-argument fromHtml. The cast assumes the returned Spanned is also Spannable,
        // which the setSpan and removeSpan calls below need.
        Spannable spannable = SdkUtils.hasNougat() ? (Spannable) Html.fromHtml(descriptionText, Html.FROM_HTML_MODE_COMPACT) :
                (Spannable) Html.fromHtml(descriptionText);
        // Both colors are resolved from theme attributes through the container view, so container
        // must be non-null here.
        final int accentColor = MaterialColors.getColor(container, R.attr.vkuiColorTextAccent);
        final int color = MaterialColors.getColor(container, R.attr.vkuiColorTextTertiary);
        // Replace plain links with bold, non-underlined spans in the accent color
        for (final URLSpan url : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // The new span covers the same range as the old one. getSpans returned an array, so
            // removing the original URLSpan inside the loop does not disturb the iteration.
            spannable.setSpan(new OpenUrlSpan(requireActivity().getApplicationContext(), url.getURL(), null) {
                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    textPaint.setUnderlineText(false);
                    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    textPaint.setColor(accentColor);
                }
            }, spannable.getSpanStart(url), spannable.getSpanEnd(url), 0);
            spannable.removeSpan(url);
        }
        description.setText(spannable);
        description.setTextColor(color);
        // LinkMovementMethod routes touches to the click spans. Without it the links render but
        // cannot be clicked.
        description.setMovementMethod(LinkMovementMethod.getInstance());
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result whose single permission is READ_CONTACTS is handled here. Any other result
        // passes only through the base timing check. The grant state is read from the activity,
        // not from grantResults.
        if (permissions.length == 1 && Permission.READ_CONTACTS.getName().equals(permissions[0])) {
            if (Permission.READ_CONTACTS.isGranted(getActivity())) {
                onContactsGranted();
            } else if (Permission.READ_CONTACTS.cannotBeRequested(getActivity())) {
                // On this branch nothing is reported to the presenter, the listener or analytics.
                showPermissionMessage(Permission.READ_CONTACTS);
            } else {
                onContactsDenied();
            }
        }
    }
}
