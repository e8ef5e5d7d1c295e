/*
 * Builds UserMailCloudInfo from one of two sources: string values stored as account user data, or
 * a GetCloudInfoCommand result. The account path parses each stored string and falls back to a
 * default when the value is null or empty. The result path copies fields one to one.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.text.TextUtils;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.AccountType;
import ru.pelraro.data.cmd.server.GetCloudInfoCommand;

public class CloudInfoCreator {
    public UserMailCloudInfo createFromAccount(Account account, AccountManagerWrapper accountManagerWrapper) {
        AccountType accountType;
        // A null or empty value yields UNKNOWN. Any other text must exactly match an AccountType
        // constant name, or valueOf throws IllegalArgumentException.
        String accountTypeFromString = accountManagerWrapper.getUserData(account, "account_key_cloud_account_type");
        if (TextUtils.isEmpty(accountTypeFromString)) {
            accountType = AccountType.UNKNOWN;
        } else {
            accountType = AccountType.valueOf(accountTypeFromString);
        }

        String isCloudBlockedFromString = accountManagerWrapper.getUserData(account, "account_key_is_cloud_blocked");
        // Boolean.parseBoolean is true only for "true" in any letter case, so a stored "TRUE"
        // gives true and "yes" or "1" gives false.
        boolean isCloudBlocked = TextUtils.isEmpty(isCloudBlockedFromString) ? false : Boolean.parseBoolean(isCloudBlockedFromString);

        String isCloudExistsFromString = accountManagerWrapper.getUserData(account, "account_key_is_cloud_exists");
        boolean isCloudExists = TextUtils.isEmpty(isCloudExistsFromString) ? false : Boolean.parseBoolean(isCloudExistsFromString);

        String isCloudFrozenFromString = accountManagerWrapper.getUserData(account, "account_key_is_cloud_frozen");
        boolean isCloudFrozen = TextUtils.isEmpty(isCloudFrozenFromString) ? false : Boolean.parseBoolean(isCloudFrozenFromString);

        String cloudTotalBytesFromString = accountManagerWrapper.getUserData(account, "account_key_cloud_total_bytes");
        // A missing value means 0 bytes; non-numeric text throws NumberFormatException from
        // Long.parseLong rather than defaulting.
        long totalBytes = TextUtils.isEmpty(cloudTotalBytesFromString) ? 0L : Long.parseLong(cloudTotalBytesFromString);

        String cloudUsedBytesFromString = accountManagerWrapper.getUserData(account, "account_key_cloud_used_bytes");
        long usedBytes = TextUtils.isEmpty(cloudUsedBytesFromString) ? 0L : Long.parseLong(cloudUsedBytesFromString);

        String cloudUsedMailBytesFromString = accountManagerWrapper.getUserData(account, "account_key_cloud_used_mail_bytes");
        long usedMailBytes = TextUtils.isEmpty(cloudUsedMailBytesFromString) ? 0L : Long.parseLong(cloudUsedMailBytesFromString);

        String isCloudOverquotaFromString = accountManagerWrapper.getUserData(account, "account_key_is_cloud_overquota");
        boolean isCloudOverquota = TextUtils.isEmpty(isCloudOverquotaFromString) ? false : Boolean.parseBoolean(isCloudOverquotaFromString);

        // The login comes from the account name, not from user data, so it is always present.
        return UserMailCloudInfo.builder().setLogin(account.name).setAccountType(accountType).setBlocked(isCloudBlocked)
                .setExists(isCloudExists).setFrozen(isCloudFrozen).setTotalBytes(totalBytes).setUsedBytes(usedBytes)
                .setUsedMailBytes(usedMailBytes).setOverQuota(isCloudOverquota).build();
    }

    public UserMailCloudInfo createFromResult(GetCloudInfoCommand.Result result) {
        // Every value is taken as the result reports it, with no defaults or parsing.
        return UserMailCloudInfo.builder().setLogin(result.getAccountName()).setAccountType(result.getAccountType())
                .setBlocked(result.isCloudBlocked())
                .setExists(result.isCloudExists()).setFrozen(result.isCloudFrozen())
                .setTotalBytes(result.getTotalBytes()).setUsedBytes(result.getUsedBytes()).
                        setUsedMailBytes(result.getUsedMailBytes()).setOverQuota(result.isCloudOverquota()).build();
    }
}
