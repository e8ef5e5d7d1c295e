/*
 * Searches cached messages locally. The MailboxSearch visits a SqlSearchQueryBuilder to build the
 * text condition. The condition is then narrowed to the account and to the folder ids from
 * getFolderIds, ordered by descending id and paged by limit and offset. A second count query with
 * the same where clause supplies the total. normalizeSearchQuery is a separate static helper that
 * prepares raw query text.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SqlSearchQueryBuilder;
import ru.pelraro.logic.content.FolderType;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SearchLocalCommand extends DatabaseCommandBase<LoadMailsParams<MailboxSearch>, MailMessage, Integer> {
    /**
     * Captures the text after an @ up to the next space or the end of the string.
     */
    private static Pattern sMentionPattern = Pattern.compile("@(.*?)( |$)");
    private static Pattern sEmailPattern = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+");
    private static Pattern sPunctuationPattern = Pattern.compile("[()?:!.,;{}#\"&=<>]+");
    private static Pattern sAtSignPattern = Pattern.compile("[@]+");

    public SearchLocalCommand(Context context, LoadMailsParams<MailboxSearch> params) {
        super(context, MailMessage.class, params);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    /**
     * Collects ids of the account's folders with access_type 0, excluding header folders and
     * matching the searched folder's owner. A null owner matches only folders with no owner. With
     * no folder given, spam, trash and child trash are also excluded. With a folder given, every
     * accessible folder of that owner is searched, not just that one.
     */
    private List<Long> getFolderIds() throws SQLException {
        final MailBoxFolder folder = getParams().getContainerId().getMailBoxFolder();
        String folderOwner = null;
        if (folder != null) {
            folderOwner = folder.getOwner();
        }
        final Dao<MailBoxFolder, Object> folderDao = this.<MailBoxFolder, Object>getDao(MailBoxFolder.class);
        final QueryBuilder<MailBoxFolder, Object> queryBuilder = folderDao.queryBuilder();
        Where<MailBoxFolder, Object> where = queryBuilder.where().eq("account", getParams().getAccount()).and().eq("access_type", 0).and().ne("type", FolderType.HEADER.getType());
        if (folderOwner == null) {
            where = where.and().isNull("owner");
        } else {
            where = where.and().eq("owner", folderOwner);
        }
        if (folder == null) {//Search in all folders, except "Spam" and "Trash"
            where = where.and().ne("type", FolderType.SPAM.getType())
                    .and().ne("type", FolderType.TRASH.getType())
                    .and().ne("type", FolderType.CHILD_TRASH.getType());
        }
        queryBuilder.setWhere(where);
        final List<MailBoxFolder> mailBoxFolders = folderDao.query(queryBuilder.prepare());
        final List<Long> folderIds = new ArrayList<>();
        for (MailBoxFolder mailboxFolder : mailBoxFolders) {
            folderIds.add(mailboxFolder.getId());
        }
        return folderIds;
    }

    private int countMessages(Dao<MailMessage, Integer> messageDao, Where<MailMessage, Integer> selectionWhere) throws SQLException {
        final QueryBuilder<MailMessage, Integer> queryBuilder = messageDao.queryBuilder();
        queryBuilder.setCountOf(true);
        queryBuilder.setWhere(selectionWhere);
        // The count uses the bare where clause, so limit and offset do not affect the total.
        return (int) messageDao.countOf(queryBuilder.prepare());
    }

    public static String normalizeSearchQuery(@NotNull String query) {
        if (TextUtils.isEmpty(query)) {
            return "";
        } else {
            String result = sPunctuationPattern.matcher(query).replaceAll(" ");
            result = sAtSignPattern.matcher(result).replaceAll(" @");
            Matcher mention = sMentionPattern.matcher(result);
            StringBuilder builder = new StringBuilder(result);
            while (mention.find()) {
                builder.append(" ")
                        .append(mention.group(1));
            }
            // Emails are matched against the original query, because the punctuation pass has
            // already turned the dots in addresses into spaces.
            Matcher email = sEmailPattern.matcher(query);
            while (email.find()) {
                builder.append(" ")
                        .append(email.group());
            }
            return builder.toString().trim().toLowerCase();
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> messageDao) throws SQLException {
        final SqlSearchQueryBuilder queryBuilder = new SqlSearchQueryBuilder(messageDao, this.<MessageLabel, Object>getDao(MessageLabel.class));
        final MailboxSearch folder = getParams().getContainerId();
        folder.acceptVisitor(queryBuilder);
        // Extends the visitor's condition, so the account and folder filters apply to both the
        // page query and the count.
        queryBuilder.getWhere()
                .and().eq("account", getParams().getAccount())
                .and().in("mFolder", getFolderIds());
        queryBuilder.getQueryBuilder().orderBy("_id", false)
                .limit((long) getParams().getLimit()).offset((long) getParams().getOffset());
        final List<MailMessage> messages = messageDao.query(queryBuilder.getQueryBuilder().prepare());
        // Counted with the same where clause, so the total covers all matches, not only the
        // returned page.
        final int count = countMessages(messageDao, queryBuilder.getWhere());
        return new AsyncDbHandler.CommonResponse<>(messages, count, null);
    }
}
