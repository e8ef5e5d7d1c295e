/*
 * Starts the "tell friends" sharing flows from a given context. Email and SMS sharing both open
 * RegShareEmailActivity. They differ only in the chooser layout and template string they pass, and
 * both carry the same set of label, title and send-event strings. shareViaApps sends the generic
 * sharing text as a plain-text ACTION_SEND intent.
 */
package ru.pelraro.ui.fragments.settings.navigation;

import android.content.Context;
import android.content.Intent;

import com.fly.app.mail.R;

import ru.pelraro.ui.registration.RegShareEmailActivity;

public class SharingPreferenceNavigator {

    /**
     * Used for both string lookups and startActivity. None of the intents here set
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
     * context, so this should be an Activity.
     */
    private Context context;

    public SharingPreferenceNavigator(Context context) {
        this.context = context;
    }

    public CharSequence getTellFriendsTitle() {
        return getContext().getString(R.string.tell_friends);
    }

    private Context getContext() {
        return context;
    }


    private String getEmailShareLabel() {
        return getContext().getString(R.string.setting_share_via_email);
    }

    private String getSmsShareLabel() {
        return getContext().getString(R.string.setting_share_via_sms);
    }

    private String getFlurryEmailSend() {
        return getContext().getString(R.string.flurry_tell_email_send);
    }

    private String getFlurrySmsSend() {
        return getContext().getString(R.string.flurry_tell_sms_send);
    }

    private String getEmailTemplate() {
        return getContext().getString(R.string.extra_email_sharing_template);
    }

    private String getSmsTemplate() {
        return getContext().getString(R.string.extra_sms_sharing_template);
    }

    /**
     * Fills the generic sharing text's format argument with the sharing_via_apps_name string.
     */
    private String getSharingText() {
        return getContext().getString(R.string.sharing_via_apps_text_info_generic,
                getContext().getString(R.string.sharing_via_apps_name));
    }

    public void shareByEmail() {
        startShareActivity(R.layout.reg_share_email_chooser_activity, getEmailTemplate());
    }

    public void shareBySms() {
        startShareActivity(R.layout.reg_share_sms_chooser_activity, getSmsTemplate());
    }

    public void shareViaApps() {
        // Started directly, without a chooser, so the system resolves which app handles the text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getSharingText());
        shareIntent.setType("text/plain");
        getContext().startActivity(shareIntent);
    }

    /**
     * The msgType parameter receives the template text itself. "extra_content_view" and "msg_type"
     * are literal keys that the receiving activity must read under the same names.
     */
    private void startShareActivity(int emailChooserLayout, String msgType) {
        Intent shareEmailActivityIntent = new Intent(getContext(), RegShareEmailActivity.class);
        shareEmailActivityIntent.putExtra("extra_content_view", emailChooserLayout);
        shareEmailActivityIntent.putExtra("msg_type", msgType);
        putExtras(shareEmailActivityIntent);
        getContext().startActivity(shareEmailActivityIntent);
    }

    /**
     * These extra keys are read from string resources rather than written as literals, so the
     * resource values must match what RegShareEmailActivity looks up.
     */
    private void putExtras(Intent shareEmailActivityIntent) {
        shareEmailActivityIntent.putExtra(getContext().getString(R.string.extra_email_fragment_label_key), getEmailShareLabel());
        shareEmailActivityIntent.putExtra(getContext().getString(R.string.extra_sms_fragment_label_key), getSmsShareLabel());
        shareEmailActivityIntent.putExtra(getContext().getString(R.string.extra_title_key), getTellFriendsTitle());
        shareEmailActivityIntent.putExtra(getContext().getString(R.string.flurry_tell_email_send_key), getFlurryEmailSend());
        shareEmailActivityIntent.putExtra(getContext().getString(R.string.flurry_tell_sms_send_key), getFlurrySmsSend());
    }
}
