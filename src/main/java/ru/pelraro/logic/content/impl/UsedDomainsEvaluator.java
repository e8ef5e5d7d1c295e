package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeSet;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * For analytics: the mail domains in use on this device, i.e. the domains of all accounts plus the
 * given profile's, sorted and joined with commas.
 */
public class UsedDomainsEvaluator implements LogEvaluator<MailboxProfile> {

    private static final String UNKNOWN = "unknown";

    private final Collection<String> accountNames;
    private boolean aborted;

    public UsedDomainsEvaluator(@Nullable Collection<String> accountNames) {
        this.accountNames = accountNames == null ? Collections.<String>emptySet() : accountNames;
    }

    @Override
    public String evaluate(@Nullable MailboxProfile profile) {
        TreeSet<String> domains = new TreeSet<>();
        for (String name : accountNames) {
            domains.add(classifyDomain(name));
        }
        String login = profile == null ? null : profile.getLogin();
        if (login != null) {
            domains.add(classifyDomain(login));
        }
        aborted = domains.isEmpty();
        return aborted ? UNKNOWN : android.text.TextUtils.join(",", domains);
    }

    /**
     * The domain part of a login, lower-cased; a login without one is "unknown".
     */
    public String classifyDomain(@Nullable String login) {
        int at = login == null ? -1 : login.lastIndexOf('@');
        if (at < 0 || at == login.length() - 1) {
            return UNKNOWN;
        }
        return login.substring(at + 1).toLowerCase(Locale.ENGLISH);
    }

    @Override
    public boolean abort() {
        return aborted;
    }
}
