/*
 * Merger delegate that only inserts. Each inserted message is created through the DAO with
 * hasContent set to false and counted in addedCount. Updates and removals are ignored, and
 * removeTop and removeBottom report 0 rows. buildQuery and mapFrom throw
 * UnsupportedOperationException, so this delegate works only in merges that never call them.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.DbMergerDelegate;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "SearchMailsMergerDelegate")
public class SearchMailsMergerDelegate extends DbMergerDelegate<String, MailMessage, Integer> {

    private final static Log log = Log.getLog(SearchMailsMergerDelegate.class);

    public SearchMailsMergerDelegate(Dao<MailMessage, Integer> dao) {
        super(dao);
    }

    @Override
    protected PreparedQuery<MailMessage> buildQuery(QueryBuilder<MailMessage, Integer> queryBuilder, MailMessage fromElementMin, MailMessage fromElementMax, List<MailMessage> elements) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void mapFrom(MailMessage toElement, MailMessage fromElement) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onInserted(MailMessage element, int diff) {
        try {
            // Stored with hasContent false before create, so messages saved from search results
            // are not marked as having content.
            element.setHasContent(false);
            getDao().create(element);
            // addedCount rises only after create succeeds.
            addedCount++;
            final String lastMessage =
                    "insertOK " + element +
                            ", element.getId ==" + element.getId() +
                            ",account = " +  element.getAccountName();
            log.v(lastMessage);
        } catch (SQLException e) {
            final String lastMessage =
                    "unable to insert " + element +
                            ", element.getId ==" + element.getId() +
                            ",account = " +  element.getAccountName();
            log.v(lastMessage, e);
        }

    }

    @Override
    public void onUpdated(MailMessage oldElement, MailMessage newElement, int diff) {
    }

    @Override
    public void onRemoved(List<MailMessage> elements, int diff) {
    }

    @Override
    public int removeTop(MailMessage element) {
        return 0;
    }

    @Override
    public int removeBottom(MailMessage element) {
        return 0;
    }

    @Override
    public ContentMerger.Range getRangeType() {
        return ContentMerger.Range.ENTITY;
    }
}
