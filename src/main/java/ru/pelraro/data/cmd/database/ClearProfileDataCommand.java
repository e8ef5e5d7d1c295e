/*
 * Deletes the locally stored mail data of one mailbox profile, matching rows by the profile login
 * in each table's account column. execute3 first reads the account's message ids, then deletes
 * attaches and message contents keyed by those ids, then messages, folders, thread
 * representations, threads, push filter actions, push filters and aliases. The results of all the
 * deletes are summed into one row count. The order matters: ids, push filter ids and the thread
 * subquery are all read from rows that later steps delete, so moving a step later would make it
 * match nothing.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailEntityType;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.util.ReferenceRepoFactory;

public class ClearProfileDataCommand extends DatabaseCommandBase<MailboxProfile, MailboxProfile, String> {

    /**
     * Built in the constructor from a provider made by createDaoProvider, so it reaches tables
     * through the same DAO source as getDao2; used to drop message and thread references by login.
     */
    private final MailEntityReferenceRepository referenceRepository;

    public ClearProfileDataCommand(Context context, MailboxProfile profile, ReferenceRepoFactory referenceRepositoryFactory) {
        super(context, MailboxProfile.class, profile);
        this.referenceRepository = referenceRepositoryFactory.createRepository(createDaoProvider());
    }

    private int deleteAliases() throws SQLException {
        Dao<Alias, ?> dao = getDao2(Alias.class);
        DeleteBuilder<Alias, ?> deleteBuilder = dao.deleteBuilder();
        // Aliases are removed by login alone; returns 0 when the account has none.
        deleteBuilder.where().eq("account", getParams().getLogin());
        return deleteBuilder.delete();
    }

    private int deleteAttaches(List<String> idsForDelete) throws SQLException {
        Dao<Attach, ?> dao = getDao2(Attach.class);
        final DeleteBuilder<Attach, ?> deleteBuilder = dao.deleteBuilder();
        // Both conditions must hold: the attach's content id is one of the collected message ids
        // and its account column equals the login.
        deleteBuilder.where().in("mMessageContent_id", idsForDelete).and().eq("account", getParams().getLogin());
        return deleteBuilder.delete();
    }

    private int deleteFolders() throws SQLException {
        Dao<MailBoxFolder, ?> dao = getDao2(MailBoxFolder.class);
        DeleteBuilder<MailBoxFolder, ?> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("account", getParams().getLogin());
        return deleteBuilder.delete();
    }

    private int deleteMessageContents(List<String> idsForDelete) throws SQLException {
        Dao<MailMessageContent, ?> dao = getDao2(MailMessageContent.class);
        final DeleteBuilder<MailMessageContent, ?> deleteBuilder = dao.deleteBuilder();
        // Contents are matched by their own id against the message ids, so a content row is
        // removed only if its id equals a message id of this account and its account also matches.
        deleteBuilder.where().in("id", idsForDelete).and().eq("account", getParams().getLogin());
        return deleteBuilder.delete();
    }

    private int deleteMessages() throws SQLException {
        // References of MESSAGE type for this login are cleared before the message rows themselves
        // are deleted.
        referenceRepository.removeReferencesOfType(MailEntityType.MESSAGE, getParams().getLogin());
        Dao<MailMessage, ?> dao = getDao2(MailMessage.class);
        DeleteBuilder<MailMessage, ?> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("account", getParams().getLogin());
        return deleteBuilder.delete();
    }

    private int deletePushFilterActions() throws SQLException {
        Dao<PushFilterEntity, ?> pushFilterDao = getDao2(PushFilterEntity.class);
        // The ids of this account's push filters are gathered first through the filter-to-id
        // converter, because actions carry no account column and are found only by item_id; this
        // must run before deletePushFilters, which removes the filters these ids come from.
        final Collection<Object> filterIds = CollectionUtils.collect(pushFilterDao
                .queryBuilder()
                .where()
                .eq("account", getParams().getLogin())
                .query(), FilterAccessor.CONVERTER_FILTERS_TO_ID);
        Dao<PushFilterActionEntity, ?> pushFilterActionDao = getDao2(PushFilterActionEntity.class);
        DeleteBuilder<PushFilterActionEntity, ?> actionDeleteQuery = pushFilterActionDao.deleteBuilder();
        // Only actions whose item_id is one of the gathered filter ids are deleted.
        actionDeleteQuery.where().in("item_id", filterIds);
        return actionDeleteQuery.delete();
    }

    private int deletePushFilters() throws SQLException {
        Dao<PushFilterEntity, ?> pushFilterDao = getDao2(PushFilterEntity.class);
        DeleteBuilder<PushFilterEntity, ?> deleteQuery = pushFilterDao.deleteBuilder();
        deleteQuery.where().eq("account", getParams().getLogin());
        return deleteQuery.delete();
    }

    private int deleteThreadRepresentations() throws SQLException {
        Dao<MailThreadRepresentation, ?> dao = getDao2(MailThreadRepresentation.class);
        DeleteBuilder<MailThreadRepresentation, ?> deleteBuilder = dao.deleteBuilder();
        QueryBuilder<MailThread, ?> subQuery = getDao2(MailThread.class).queryBuilder();
        // The raw condition makes this a correlated subquery: each representation row is kept in
        // the EXISTS test only if its mail_thread value is the id of a thread of this account, so
        // representations are deleted before their threads disappear.
        subQuery.where()
                .eq("account", getParams().getLogin())
                .and().raw(String.format("%s = %s.%s", "id", "mail_thread_representation", "mail_thread"));
        deleteBuilder.where().exists(subQuery);
        return deleteBuilder.delete();
    }

    private int deleteThreads() throws SQLException {
        // THREAD references for this login are cleared before the thread rows go.
        referenceRepository.removeReferencesOfType(MailEntityType.THREAD, getParams().getLogin());
        Dao<MailThread, ?> dao = getDao2(MailThread.class);
        DeleteBuilder<MailThread, ?> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("account", getParams().getLogin());
        return deleteBuilder.delete();
    }

    /**
     * Selects only the id column of the account's messages and returns the ids as strings; the
     * list is empty when the account has no messages.
     */
    List<String> getMessageIds() throws SQLException {
        Dao<MailMessage, ?> dao = getDao2(MailMessage.class);
        List<String> ids = new ArrayList<>();

        // get message ids
        QueryBuilder<MailMessage, ?> queryBuilder = dao.queryBuilder();
        queryBuilder.selectColumns("id").where().eq("account", getParams().getLogin());
        List<String[]> rawResults = dao.queryRaw(queryBuilder.prepareStatementString()).getResults();
        for (String[] resultArray : rawResults) {
            // Index 0 is the id, since it is the only selected column.
            ids.add(resultArray[0]);
        }
        return ids;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> execute3(Dao<MailboxProfile, String> dao) throws SQLException {
        // Ids must be read while message rows still exist, that is before deleteMessages.
        List<String> ids = getMessageIds();
        int rowsCount = deleteAttaches(ids);
        rowsCount += deleteMessageContents(ids);
        rowsCount += deleteMessages();
        rowsCount += deleteFolders();
        rowsCount += deleteThreadRepresentations();
        rowsCount += deleteThreads();
        rowsCount += deletePushFilterActions();
        rowsCount += deletePushFilters();
        rowsCount += deleteAliases();
        // The response carries the total rows removed across all nine deletes.
        return new AsyncDbHandler.CommonResponse<>(rowsCount);
    }
}
