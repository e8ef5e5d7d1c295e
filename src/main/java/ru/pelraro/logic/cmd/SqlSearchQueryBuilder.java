/*
 * Turns a mailbox search, visited criterion by criterion, into an ORMLite query on mail messages.
 * Each criterion callback pushes exactly one clause onto the shared Where and counts it.
 * onVisitComplete must be called last to AND the counted clauses into one condition. Tagged
 * categories instead join the label table and are not counted. SQL errors raised while appending
 * are stored and rethrown by getQueryBuilder and getWhere, so callers see them when they fetch the
 * built query.
 */
package ru.pelraro.logic.cmd;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Locale;
import java.util.regex.Pattern;

import ru.pelraro.data.cmd.database.SearchLocalCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.logic.content.MailItemTransactionCategory;

public class SqlSearchQueryBuilder implements MailboxSearch.Visitor {

    private final QueryBuilder<MailMessage, Integer> queryBuilder;
    private final Dao<MessageLabel, Object> labelDao;
    private final Where<MailMessage, Integer> where;
    /**
     * Number of clauses pushed onto where. onVisitComplete passes it to and(n), so it must equal
     * the clauses left on the Where stack.
     */
    private int clauseCount;
    /**
     * Holds only the latest append failure; later successful clauses do not clear it.
     */
    private SQLException pendingError;
    private static Pattern whitespacePattern = Pattern.compile("[\\s]");
    /**
     * Set once a label join succeeds, so a search made only of tagged categories still yields a
     * condition that matches rows.
     */
    private boolean labelFilterApplied;

    public SqlSearchQueryBuilder(final Dao<MailMessage, Integer> mailMessageDao, final Dao<MessageLabel, Object> labelDao) {
        queryBuilder = mailMessageDao.queryBuilder();
        where = queryBuilder.where();
        this.labelDao = labelDao;
    }

    /**
     * A clause is counted only when append completes. A failed append leaves the count unchanged
     * and records the exception for throwPendingError.
     */
    private void appendClause(ClauseAppender appender) {
        try {
            appender.append();
            clauseCount++;
        } catch (SQLException e) {
            pendingError = e;
        }
    }

    /**
     * Restricts messages through an inner join on labels whose label column equals the lowercase
     * category name, so TAGGED_URGENT gives "tagged_urgent". The join goes through
     * getQueryBuilder, so an earlier pending error makes it fail. That failure, like a failed
     * label query, is only printed, and labelFilterApplied stays false.
     */
    private void joinLabelCategory(final MailItemTransactionCategory category) {
        try {
            final QueryBuilder<MessageLabel, Object> messageLabelQueryBuilder = labelDao.queryBuilder();
            messageLabelQueryBuilder.where().eq("label", category.name().toLowerCase(Locale.ROOT));
            getQueryBuilder().join(messageLabelQueryBuilder);
            labelFilterApplied = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one clause that matches each whitespace-separated word of the normalized value as a
     * whole word. For every word it ORs four LIKE patterns: the word between spaces, at the end,
     * at the start, or the whole field. and(strings.length) then ANDs the per-word clauses. For
     * "ann lee" this leaves (four patterns for ann) AND (four patterns for lee) as a single clause
     * on the stack.
     */
    private Where<MailMessage, Integer> addLikeConditions(Where<MailMessage, Integer> whereQ, String field, String value) throws SQLException {
        value = SearchLocalCommand.normalizeSearchQuery(value);
        final String[] strings = whitespacePattern.split(value);
        for (int i = 0; i < strings.length; i++) {
            final Where<MailMessage, Integer> where =
                    whereQ.like(field, "% " + strings[i] + " %");
            where.or().like(field, "% " + strings[i]);
            where.or().like(field, strings[i] + " %");
            where.or().like(field, strings[i]);
        }

        whereQ.and(strings.length);
        return whereQ;
    }

    private void throwPendingError() throws SQLException{
        if (pendingError != null) {
            throw pendingError;
        }
    }

    public QueryBuilder<MailMessage, Integer> getQueryBuilder() throws SQLException {
        throwPendingError();
        return queryBuilder;
    }

    public Where<MailMessage, Integer> getWhere() throws SQLException {
        throwPendingError();
        return where;
    }

    @Override
    public void onSearchCategory(MailItemTransactionCategory category) {
        if (isTaggedCategory(category)) {
            joinLabelCategory(category);
        } else if (category == MailItemTransactionCategory.OFFICIAL) {
            appendClause(new OrSearchCategoryClause());
        } else {
            appendClause(new EqualsClause("transaction_category", category));
        }
    }

    @Override
    public void onVisitComplete() {
        // With no counted clause the Where would be empty, so a raw literal is pushed instead. "1"
        // lets the label join alone decide which rows match, and "0" makes a search with no usable
        // criterion return nothing.
        if(clauseCount > 0) {
            where.and(clauseCount);
        } else if (labelFilterApplied)  {
            where.raw("1");
        } else {
            where.raw("0");
        }
    }

    private boolean isTaggedCategory(final MailItemTransactionCategory category) {
        return category == MailItemTransactionCategory.TAGGED_DOCUMENTS
                || category == MailItemTransactionCategory.TAGGED_IMPORTANT
                || category == MailItemTransactionCategory.TAGGED_NEEDS_REPLY
                || category == MailItemTransactionCategory.TAGGED_PERSONAL
                || category == MailItemTransactionCategory.TAGGED_URGENT;
    }

    @Override
    public void onSearchBetweenDates(MailboxSearch.SearchBeginDate beginDate, MailboxSearch.SearchEndDate endDate) {
        appendClause(new BetweenDatesClause(beginDate, endDate));
    }

    @Override
    public void onSearchFlagged() {
        appendClause(new EqualsClause("is_flagged", Boolean.TRUE));
    }

    @Override
    public void onSearchFolder(MailBoxFolder mailBoxFolder) {
        appendClause(new EqualsClause("mFolder", mailBoxFolder.getId()));
    }

    @Override
    public void onSearchFrom(String from) {
        appendClause(new StringLikeClause("from_full_index", from));
    }

    @Override
    public void onSearchSubject(String subject) {
        appendClause(new StringLikeClause("theme_index", subject));
    }

    @Override
    public void onSearchText(String text) {
        appendClause(new StringAnywhereClause(text));
    }

    @Override
    public void onSearchTo(String to) {
        appendClause(new StringLikeClause("to_full_index", to));
    }

    @Override
    public void onSearchTransactionCategory(MailItemTransactionCategory category) {
        appendClause(new EqualsClause("transaction_category", category));
    }

    @Override
    public void onSearchUnread() {
        appendClause(new EqualsClause("is_new", Boolean.TRUE));
    }

    @Override
    public void onSearchWithAttachments() {
        appendClause(new EqualsClause("has_attach", Boolean.TRUE));
    }

    private interface ClauseAppender {

        void append() throws SQLException;
    }

    private class EqualsClause implements ClauseAppender {

        private final String column;
        private final Object value;

        private EqualsClause(String column, Object value) {
            this.column = column;
            this.value = value;
        }

        @Override
        public void append() throws SQLException {
            where.eq(column, value);
        }
    }

    private class StringLikeClause implements ClauseAppender {

        private final String column;
        private final String value;

        private StringLikeClause(String column, String value) {
            this.column = column;
            this.value = value;
        }

        @Override
        public void append() throws SQLException {
            addLikeConditions(where, column, value);
        }
    }

    private class BetweenDatesClause implements ClauseAppender {

        private final MailboxSearch.SearchBeginDate beginDate;
        private final MailboxSearch.SearchEndDate endDate;

        public BetweenDatesClause(MailboxSearch.SearchBeginDate beginDate, MailboxSearch.SearchEndDate endDate) {
            this.beginDate = beginDate;
            this.endDate = endDate;
        }

        @Override
        public void append() throws SQLException {
            where.between("date", beginDate.getDate(), endDate.getLastDateMillisecondTime());
        }
    }

    private class StringAnywhereClause implements ClauseAppender {

        private final String text;

        public StringAnywhereClause(String text) {
            this.text = text;
        }

        @Override
        public void append() throws SQLException {
            // Pushes four clauses, one per indexed column, and or(4) merges them. The text then
            // matches when found as whole words in sender, recipients, subject or snippet, and the
            // visitor still counts one clause.
            addLikeConditions(where, "from_full_index", text);
            addLikeConditions(where, "to_full_index", text);
            addLikeConditions(where, "theme_index", text);
            addLikeConditions(where, "snippet_index", text);

            where.or(4);
        }
    }

    private class OrSearchCategoryClause implements ClauseAppender {

        @Override
        public void append() throws SQLException {
            where.eq("transaction_category", MailItemTransactionCategory.FEES);
            where.eq("is_official", Boolean.TRUE);
            where.eq("is_official_newsletter", Boolean.TRUE);
            where.or(3);
        }
    }
}
