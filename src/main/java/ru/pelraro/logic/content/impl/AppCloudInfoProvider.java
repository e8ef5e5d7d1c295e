/*
 * Reads cloud storage state for a mailbox account from account user data and from the package
 * manager. getCloudInfo builds UserMailCloudInfo only when a total-bytes entry is stored.
 * getCloudStatus reduces that info to one of four status strings. shouldRequestCloudInfo decides
 * whether a refresh is due, using a stored request time and the configured sync period.
 * isCloudAppInstalled checks for the package named by a string resource.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.fly.app.mail.R;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.AccountType;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.CloudInfoCreator;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class AppCloudInfoProvider {
	private final String cloudPackageName;
	private final Context context;


	public AppCloudInfoProvider(Context context) {
		this.context = context;
		cloudPackageName = context.getString(R.string.cloud_package_name);
	}

	public String getCloudStatus(@Nullable UserMailCloudInfo cloudInfo) {
		final String status;
		// The branches are checked in order. A missing or non-existent account takes priority over
		// a failed refresh, and a failed refresh takes priority over the blocked, over-quota,
		// frozen or unknown-type flags.
		if (cloudInfo == null || !cloudInfo.isExists()) {
			status = "noAccount";
		} else if (cloudInfo.isLastInfoRefreshFailed()) {
			status = "unknown";
		} else if (cloudInfo.isBlocked() || cloudInfo.isOverQuota() ||
				cloudInfo.isFrozen() || cloudInfo.getAccountType() == AccountType.UNKNOWN) {
			status = "badAccount";
		} else {
			status = "ok";
		}
		return status;
	}

	@Nullable
	public UserMailCloudInfo getCloudInfo(MailboxContext context) {
		Account account = new Account(context.getProfile().getLogin(), "com.fly.app.mail");
		AccountManagerWrapper wrapper = Authenticator.getAccountManagerWrapper(this.context);
		// The total-bytes entry serves as a presence marker. Without it, no info object is built
		// and null is returned.
		if (!TextUtils.isEmpty(wrapper.getUserData(account,
						"account_key_cloud_total_bytes"))) {
			return new CloudInfoCreator().createFromAccount(account, wrapper);
		}
		return null;
	}

	/**
	 * onErrorReturn2(null) turns a missing package into null, so this gives false when the package is
	 * not found.
	 */
	public boolean isCloudAppInstalled() {
		return PackageManagerUtil.createInitiator(context)
				.getPackageInfo(cloudPackageName, 0)
				.onErrorReturn2(null)
				.execute() != null;
	}

	public boolean shouldRequestCloudInfo(MailboxContext context) {
		Account account = new Account(context.getProfile().getLogin(), "com.fly.app.mail");
		AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(this.context);
		long spaceSyncPeriod = ConfigurationRepository.from(this.context).getConfiguration()
				.getSpaceConfig().getSpaceSyncPeriodInSeconds();
		// For example, a period of 3600 seconds becomes 3,600,000 ms.
		long periodInMillis = TimeUnit.SECONDS.toMillis(spaceSyncPeriod);
		String startTimeMsString = accountManager
				.getUserData(account, "account_key_request_cloud_info_time_ms");
		// When no request time is stored, a request is due. Otherwise it is due once the current
		// time reaches start plus period: a start of 1,000,000 with a period of 60,000 is due from
		// 1,060,000 on. A non-numeric stored value makes parseLong throw NumberFormatException.
		return TextUtils.isEmpty(startTimeMsString) ||
				(System.currentTimeMillis() >= Long.parseLong(startTimeMsString) + periodInMillis);
	}
}
