/*
 * Filters mailbox profiles by matching the domain extracted from each login against an optional
 * regular expression, requiring a whole-domain match.
 */
package ru.pelraro.ui.auth;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.Predicate;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.ImapDomainMatchInfo;

public class MailboxDomainRegexpPredicate implements Predicate<MailboxProfile> {

	@Nullable
	private Pattern pattern;

	public MailboxDomainRegexpPredicate(@Nullable Pattern pattern) {
		this.pattern = pattern;
	}

	@Override
	public boolean evaluate(MailboxProfile object) {
		// A null pattern accepts every profile.
		if (pattern == null) {
			return true;
		}
		Matcher matcher = pattern.matcher(ImapDomainMatchInfo.extractDomain(object.getLogin()));
		return matcher.matches();
	}
}
