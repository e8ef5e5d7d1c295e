/*
 * Account chooser that lists only the mailbox profiles whose login equals the name of one of the
 * given accounts. Profiles come in the order of the account list. All other behavior comes from
 * AccountChooserAdapter, set up with all visibility and two null arguments.
 */
package ru.pelraro.ui.fragments.adapter;

import android.accounts.Account;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.settings.VisibilityController;

public class FilteredAccountChooserAdapter extends AccountChooserAdapter {
    private ArrayList<Account> accounts;

    public FilteredAccountChooserAdapter(Context context, ArrayList<Account> accounts) {
        super(context, VisibilityController.ALL, null, null);
        this.accounts = accounts;
    }

    @Override
    protected List<MailboxProfile> filterProfiles(List<MailboxProfile> profiles) {
        // Profiles are indexed by login; when two profiles share a login, the later one wins.
        HashMap<String, MailboxProfile> profileHashMap = new HashMap<String, MailboxProfile>();
        for (MailboxProfile mailboxProfile : profiles) {
            profileHashMap.put(mailboxProfile.getLogin(), mailboxProfile);
        }
        ArrayList<MailboxProfile> filtered = new ArrayList<MailboxProfile>(accounts.size());
        // Accounts without a matching profile are skipped, so the result can be shorter than the
        // account list.
        for (Account account : accounts) {
            MailboxProfile mailboxProfile = profileHashMap.get(account.name);
            if (mailboxProfile != null) {
                filtered.add(mailboxProfile);
            }
        }
        return filtered;
    }
}
