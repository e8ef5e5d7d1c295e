/*
 * Loads mailbox profiles whose settings_synced matches the Boolean parameter. It then drops
 * profiles whose login lacks the httpOnlySeven feature and those removed by
 * MailboxProfile.filterUnauthorized, and returns what is left.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class SelectAccountWithSyncedStatus extends DatabaseCommandBase<Boolean, MailboxProfile, String> {

    public SelectAccountWithSyncedStatus(Context context, @NonNull Boolean isSynced) {
        super(context, MailboxProfile.class, isSynced);
    }

    private void filterByMailFeature(List<MailboxProfile> mailboxProfiles) {
        CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
        // Iterates over a copy so that removing from the list being filtered does not disturb the
        // loop.
        for (MailboxProfile profile : new ArrayList<>(mailboxProfiles)) {
            if (!dataManager.hasFeatureForLogin(profile.getLogin(), MailFeature.httpOnlySeven)) {
                mailboxProfiles.remove(profile);
            }
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> mailBoxFolderDao) throws SQLException {
        final QueryBuilder<MailboxProfile, String> queryBuilder = mailBoxFolderDao.queryBuilder();
        final Where<MailboxProfile, String> profileWhere = queryBuilder.where();
        final List<MailboxProfile> allFolders = profileWhere
                .eq("settings_synced", getParams())
                .query();
        // Copied into a LinkedList that both filters modify in place, leaving the query result
        // untouched.
        LinkedList<MailboxProfile> linkedProfiles = new LinkedList<>(allFolders);
        filterByMailFeature(linkedProfiles);
        MailboxProfile.filterUnauthorized(getContext(), linkedProfiles);
        return new AsyncDbHandler.CommonResponse<>(linkedProfiles);
    }
}
