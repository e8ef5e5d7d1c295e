/*
 * Screen offering three share routes: other apps through ACTION_SEND, and email or SMS through a
 * RegShareEmailActivity contact chooser. Its texts, labels and templates come from the activity
 * intent, with fallbacks built from the user's login and string resources. The chooser is opened
 * with a layout id, a message type and the forwarded extras, which the chooser fragments read
 * back. The done and home actions call onDone on the host activity.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.settings.SharingPreference;
import ru.pelraro.ui.registration.RegShareEmailActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RegShareFragment")
public class RegShareFragment extends BaseMailFragment {

	/**
	 * The host activity must implement this, or the cast in completeSharing throws
	 * ClassCastException.
	 */
	public interface RegShareActivity {
		void onDone();
	}

	private TextView speechText;

	private void initViews(View root) {
	}

	/**
	 * Forwards this activity's label, title and analytics-key extras to the chooser so its
	 * fragments can read them under the same resource keys; null values are forwarded as null.
	 */
	private void putShareExtras(Intent intent) {
		intent.putExtra(getString(R.string.extra_email_fragment_label_key), getEmailLabel());
		intent.putExtra(getString(R.string.extra_sms_fragment_label_key), getSmsLabel());
		intent.putExtra(getString(R.string.extra_title_key), getShareTitle());
		intent.putExtra(getString(R.string.flurry_tell_email_send_key), getFlurryEmailKey());
		intent.putExtra(getString(R.string.flurry_tell_sms_send_key), getFlurrySmsKey());
	}

	private String getShareText() {
		// Example: the formatted header, then a newline, then the store link from resources.
		String header = getString(R.string.ref_share_text, getLogin(), getString(R.string.app_name_short), getString(R.string.main_domain));
		String shareLink = getString(R.string.play_reg_share_link);
		return header + "\n" + shareLink;
	}

	private String getEmailTemplate() {
		String template = getActivity().getIntent().getStringExtra(getString(R.string.extra_email_sharing_template_key));
		// With no template extra, the email message type defaults to "invite".
		return template != null ? template : "invite";
	}

	private String getFlurryEmailKey() {
		return getActivity().getIntent().getStringExtra(getString(R.string.flurry_tell_email_send_key));
	}

	private String getFlurrySmsKey() {
		return getActivity().getIntent().getStringExtra(getString(R.string.flurry_tell_sms_send_key));
	}

	private String getEmailLabel() {
		return getActivity().getIntent().getStringExtra(getString(R.string.extra_email_fragment_label_key));
	}

	private String getSmsLabel() {
		return getActivity().getIntent().getStringExtra(getString(R.string.extra_sms_fragment_label_key));
	}

	private String getSharingText() {
		String parentIntentExtra = getActivity().getIntent().getStringExtra(getString(R.string.extra_sharing_via_apps_info_key));
		// The extra text, then one space, then the share link; if the extra is absent,
		// getShareText is used.
		return parentIntentExtra == null ? getShareText() : String.format("%s %s", parentIntentExtra, getString(R.string.play_reg_share_link));
	}

	private String getSmsTemplate() {
		String template = getActivity().getIntent().getStringExtra(getString(R.string.extra_sms_sharing_template_key));
		// With no template extra, the SMS message type defaults to "share_my_address".
		return template != null ? template : "share_my_address";
	}

	private Spannable buildSpeechText() {
		String login = getLogin();
		SpannableString speech = new SpannableString(getString(R.string.ref_share_speech_shown, login));
		// Colours the first login.length() characters, which covers the login only when the
		// resource string begins with it.
		speech.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.critical_text)), 0, login.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return speech;
	}

	private Spannable getSpeechText() {
		String speech = getActivity().getIntent().getStringExtra(getString(R.string.extra_speech_text_key));
		// A speech extra is shown as plain text without the login colouring.
		return speech == null ? buildSpeechText() : new SpannableString(speech);
	}

	private String getShareTitle() {
		String title = getActivity().getIntent().getStringExtra(getString(R.string.extra_title_key));
		return title != null ? title : getString(R.string.reg_share_title);
	}

	private boolean hasRightAction() {
		// Defaults to true, so the done menu is shown unless the intent turns it off.
		return getActivity().getIntent().getBooleanExtra(getString(R.string.extra_has_right_action_key), true);
	}

	private void setRocketImage(View root) {
		final ImageView imageView = (ImageView) root.findViewById(R.id.rocket_image);
		imageView.setImageResource(R.drawable.img_signup_share_rocket);
	}

	private void initShareButtons(View root) {
		final ImageView shareApps = (ImageView) root.findViewById(R.id.share_apps_btn);
		final ImageView shareSMS = (ImageView) root.findViewById(R.id.share_sms_btn);
		final ImageView shareEmail = (ImageView) root.findViewById(R.id.share_mail_btn);

		shareApps.setImageDrawable(SharingPreference.createButtonDrawable(getContext(), SharingPreference.ShareButtons.APPS));
		shareSMS.setImageDrawable(SharingPreference.createButtonDrawable(getContext(), SharingPreference.ShareButtons.SMS));
		shareEmail.setImageDrawable(SharingPreference.createButtonDrawable(getContext(), SharingPreference.ShareButtons.EMAIL));

		shareApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareViaApps();
				MailAppDependencies.analytics(getContext()).onShareAppsClick();
			}
		});

		shareEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openChooser(R.layout.reg_share_email_chooser_activity, getEmailTemplate());
			}
		});

		shareSMS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openChooser(R.layout.reg_share_sms_chooser_activity, getSmsTemplate());
			}
		});
	}

	private void initSpeechText(View root) {
		speechText = (TextView) root.findViewById(R.id.speech_text);
		speechText.setText(getSpeechText());
	}

	private void completeSharing() {
		((RegShareActivity) getActivity()).onDone();
	}

	private void shareViaApps() {
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		// Starts the share target in a new task.
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, getSharingText());
		sendIntent.setType("text/plain");
		startActivityWithCode(sendIntent, RequestCode.SEND_TO_SHARE);
	}

	private void openChooser(int contentViewId, String msgType) {
		// Email and SMS both open RegShareEmailActivity; the layout id in extra_content_view
		// decides which chooser it shows.
		Intent chooserIntent = new Intent(getActivity(), RegShareEmailActivity.class);
		chooserIntent.putExtra("extra_content_view", contentViewId);
		chooserIntent.putExtra("msg_type", msgType);
		putShareExtras(chooserIntent);
		startActivity(chooserIntent);
	}

	private String getLogin() {
		// Reads the login from the application's current mailbox profile, so the application
		// context must be MailApplication.
		return ((MailApplication) getActivity().getApplicationContext()).getMailboxContext().getProfile().getLogin();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only with the right action are existing items cleared and replaced by the done menu;
		// otherwise the menu is left as is.
		if (hasRightAction()) {
			menu.clear();
			inflater.inflate(R.menu.reg_share, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.reg_share_fragment, container, false);
		initSpeechText(rootView);
		setRocketImage(rootView);
		initViews(rootView);
		initShareButtons(rootView);
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home and done both end the flow through the host's onDone.
				completeSharing();
				return true;
			case R.id.toolbar_action_done:
				completeSharing();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
