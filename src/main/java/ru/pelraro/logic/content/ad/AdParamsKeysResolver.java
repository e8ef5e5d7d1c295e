/*
 * Collects ad targeting pairs from the account user data of the current mailbox profile.
 * buildAdParams looks up the current profile. Only when the profile is present and valid does it
 * read the age and gender entries, using their AdParamsKeys user-data keys. addUserData then adds
 * each non-empty value under a fixed targeting key. The result is always a new list, and it is
 * empty when there is no valid profile.
 */
package ru.pelraro.logic.content.ad;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class AdParamsKeysResolver {
	private final Context context;

	public AdParamsKeysResolver(Context context) {
		this.context = context;
	}

	/**
	 * A pair is added only when the stored value is non-null and non-empty, so a missing entry
	 * leaves the list as it was.
	 */
	private void addUserData(AccountManagerWrapper accountManagerWrapper, Account account, Params params, List<Pair<String, String>> targetingParams) {
		String data = accountManagerWrapper.getUserData(account, params.getUserDataKey());
		if (!TextUtils.isEmpty(data)) {
			targetingParams.add(new Pair<>(params.getTargetingKey(), data));
		}
	}

	public List<Pair<String, String>> buildAdParams() {
		AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManagerWrapper(context);
		MailboxProfile profile = CommonDataManager.getInstance(context).getCurrentContext().getProfile();
		List<Pair<String, String>> targetingParams = new ArrayList<>();
		if (profile != null && profile.isValid(accountManagerWrapper)) {
			// The account is rebuilt from the profile login and a fixed account type, which is how
			// stored user data is addressed.
			Account account = new Account(profile.getLogin(), "com.fly.app.mail");
			// The order of these calls sets the list order: age first, then gender.
			addUserData(accountManagerWrapper, account, new Params(AdParamsKeys.AGE.userData(), "adv_sso1"), targetingParams);
			addUserData(accountManagerWrapper, account, new Params(AdParamsKeys.GENDER.userData(), "adv_sso2"), targetingParams);
		}
		return targetingParams;
	}

	private static class Params {
		private final String userDataKey;
		private final String targetingKey;

		public Params(String userDataKey, String targetingKey) {
			this.userDataKey = userDataKey;
			this.targetingKey = targetingKey;
		}

		public String getTargetingKey() {
			return targetingKey;
		}

		public String getUserDataKey() {
			return userDataKey;
		}
	}
}
