/*
 * Hosts a fragment that edits or creates a mail filter, chosen by the intent's action. The account
 * comes from the intent's account_name, or else from the current mailbox profile's login.
 */
package ru.pelraro.ui;

import android.os.Bundle;
import android.text.TextUtils;

import ru.pelraro.ui.fragments.mailbox.EditFilterFragment;
import ru.pelraro.ui.fragments.mailbox.NewFilterFragment;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "NewFilterActivity")
public class NewFilterActivity extends BaseMailActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.fly.app.mail.R.layout.fragment_container);
		StatusBarConfigurator.applyDefault(this);
		// Fragments are added only on first creation; after recreation the fragment manager keeps
		// the existing one.
		if (savedInstanceState == null) {
			String accountName = getDataManager().getMailboxContext().getProfile().getLogin();
			if (getIntent() != null) {
				String extraAccount = getIntent().getStringExtra("account_name");
				// An empty or missing account_name extra leaves the profile login in place.
				if (!TextUtils.isEmpty(extraAccount)) {
					accountName = extraAccount;
				}
				// The edit action opens the filter given by filter_id, and the add action starts a
				// new filter from the from_emails addresses. Any other action leaves the container
				// empty.
				if (getIntent().getAction().equals(getString(com.fly.app.mail.R.string.action_edit_filter))) {
					replaceFragment(com.fly.app.mail.R.id.fragment_container,
							EditFilterFragment.newInstance(getIntent().getStringExtra("filter_id"),
									accountName));
				} else if (getIntent().getAction().equals(getString(com.fly.app.mail.R.string.action_add_filter))) {
					replaceFragment(com.fly.app.mail.R.id.fragment_container,
							NewFilterFragment.create(accountName,
									getIntent().getStringArrayExtra("from_emails")));
				}
			}
		}
	}
}
