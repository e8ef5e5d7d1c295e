package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cache.AccountCache;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Loads every stored profile and puts the ones the account cache does not hold yet into it; the
 * response lists all stored profiles.
 */
public class LoadAccountsInMailCacheCmd extends DatabaseCommandBase<Void, MailboxProfile, String> {

    public LoadAccountsInMailCacheCmd(Context context) {
        super(context, MailboxProfile.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(@NonNull Dao<MailboxProfile, String> dao) throws SQLException {
        List<MailboxProfile> profiles = dao.queryForAll();
        AccountCache cache = CommonDataManager.getInstance(getContext()).getMailCache().getAccountCache();
        for (MailboxProfile profile : profiles) {
            if (cache.get(profile.getLogin()) == null) {
                cache.put(profile.getLogin(), profile);
            }
        }
        return new AsyncDbHandler.CommonResponse<>(profiles);
    }
}
