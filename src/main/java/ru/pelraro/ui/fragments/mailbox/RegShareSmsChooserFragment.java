/*
 * SMS variant of the contact chooser. Its loader is SmsContactsLoader, and its command is a
 * ShareSmsCommand built from the current mailbox context, the data manager, the selected contacts,
 * the message type from the intent and a migration flag. It also sends analytics events when the
 * screen is shown and when a send is attempted.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.server.ShareSmsCommand;
import ru.pelraro.domain.Contact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.systemaddressbook.loader.SmsContactsLoader;
import ru.pelraro.systemaddressbook.model.SystemContact;
import ru.pelraro.util.config.MigrateToPostUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "RegShareSmsChooserFragment")
public class RegShareSmsChooserFragment extends RegShareChooserFragment {

	@Override
	protected String getChooserLabel() {
		String label = getActivity().getIntent().getStringExtra(getString(R.string.extra_sms_fragment_label_key));
		// Example: with no label extra, the default SMS label is formatted with the main_domain
		// string.
		return label != null ? label : getString(R.string.reg_share_chooser_sms_label, getString(R.string.main_domain));
	}

	@Override
	protected Command createShareCommand(List<Contact> contacts) {
		Context appContext = getActivity().getApplicationContext();
		// The command receives the application context, and the msg_type extra is passed through
		// getMsgType.
		return new ShareSmsCommand(appContext, new ShareSmsCommand.Params(getMailboxContext(), CommonDataManager.getInstance(requireContext()), contacts, getMsgType()), MigrateToPostUtils.isMigrationFlag6(appContext));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		MailAppDependencies.analytics(getContext()).regShareSmsChooserShown();
		return rootView;
	}

	@Override
	protected void sendSelectedContacts() {
		super.sendSelectedContacts();
		// Logged after super.sendSelectedContacts returns, so it fires even when validation
		// stopped the send.
		MailAppDependencies.analytics(getContext()).sendSharingRequestSms();
	}

	@Override
	protected int getErrorTextId() {
		return R.string.reg_share_sms_error;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Loader<List<SystemContact>> onCreateLoader(int id, Bundle args) {
		// Loader id 0 from the base class always maps to the SMS contacts loader.
		return new SmsContactsLoader(getActivity());
	}
}
