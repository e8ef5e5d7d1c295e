/*
 * User-edit request parameters that add one boolean, privacy_policy_accepted, to the inherited
 * set. equals and hashCode build on the parent's, so two instances are equal only when the parent
 * fields and the flag both match.
 */
package ru.pelraro.data.cmd.server;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

public class PrivacyPolicyUserEditParams extends UserEditCommand.Params {
	private static final String ACCEPTED_PARAM = "privacy_policy_accepted";

	@Param(method = HttpMethod.GET, name = ACCEPTED_PARAM)
	private final boolean mAccepted;

	PrivacyPolicyUserEditParams(@NotNull MailboxContext mailboxContext, @NotNull DataManager dataManager, boolean accepted) {
		super(mailboxContext, dataManager);
		mAccepted = accepted;
	}

	@SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		PrivacyPolicyUserEditParams that = (PrivacyPolicyUserEditParams) o;

		return mAccepted == that.mAccepted;
	}

	@Override
	public int hashCode() {
		// Multiplies the parent hash by 31 and adds 1 for true or 0 for false.
		return super.hashCode() * 31 + (mAccepted ? 1 : 0);
	}
}
