/*
 * Loads the body content of one message for one account, reading only the requested body columns,
 * and refreshes that message's header snippet from the result. ContentType names the heavy body
 * columns and how each value is stored into MailMessageContent. Params carries the message id, the
 * account and the chosen types. execute3 either returns content supplied by the caller unchanged,
 * or loads it through HeavyDbEntityLoader with the resolved heavy types plus the fixed light
 * column list. After a successful database load, the matching MailMessage row's snippet is
 * updated. Reuse is handled by ReusePolicy.ByCommand with SelectMailContentCacheController.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.list.UnmodifiableList;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.SelectMailContentCacheController;
import ru.pelraro.mailbox.cmd.ReusePolicy;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.Limits;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SelectMailContent", logLevel = Level.D)
public class SelectMailContent
        extends DatabaseCommandBase<SelectMailContent.Params, MailMessageContent, Integer> {

    private static final Log LOG = Log.getLog(SelectMailContent.class);

    /**
     * Each constant maps a body column to a setter. EMPTY has a blank column name and works as a
     * marker meaning "load no body column".
     */
    public enum ContentType implements HeavyDbEntityLoader.HeavyColumn<MailMessageContent> {
        HTML("let_body_html"),
        FORMATTED_HTML("formatted_html_body"),
        PLAIN_TEXT("let_body_plain"),
        AMP("amp_body"),
        EMPTY("");

        private String mColumnName;

        ContentType(String columnName) {
            mColumnName = columnName;
        }

        @Override
        public void setToContent(MailMessageContent content, String value) {
            // There is no EMPTY case, so for EMPTY the value is ignored and content is left
            // unchanged.
            switch (this) {
                case HTML:
                    content.setBodyHTML(value);
                    break;
                case FORMATTED_HTML:
                    content.setFormattedBody(value);
                    break;
                case PLAIN_TEXT:
                    content.setBodyPlain(value);
                    break;
                case AMP:
                    content.setAmpBody(value);
                    break;
            }
        }

        @Override
        public String getColumnName() {
            return mColumnName;
        }
    }

    /**
     * When this is non-null, execute3 skips the database entirely. It returns this object with
     * count 1 and does not update snippets.
     */
    private final MailMessageContent cachedContent;

    public static class Params extends AccountAndIDParams<String> {

        private final List<ContentType> contentTypes;

        public Params(String msgId, String accountId, ContentType... contents) {
            super(msgId, accountId);
            // The varargs are copied into a new list before wrapping, so later changes to the
            // caller's array do not reach it. With no varargs, the list is empty, which
            // resolveContentTypes treats as "all types".
            contentTypes = new UnmodifiableList<>(new ArrayList<>(Arrays.asList(contents)));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }

            Params params = (Params) o;

            // Equality compares the type lists in order, so (HTML, AMP) and (AMP, HTML) are
            // different Params.
            return contentTypes != null ? contentTypes.equals(params.contentTypes) : params.contentTypes == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (contentTypes != null ? contentTypes.hashCode() : 0);
            return result;
        }

        public List<ContentType> getContentTypes() {
            return contentTypes;
        }
    }

    public SelectMailContent(Context context, Params p) {
        this(context, p, null);
    }

    public SelectMailContent(Context context, Params p, MailMessageContent content) {
        super(context, MailMessageContent.class, p);
        cachedContent = content;
    }

    @NonNull
    @Override
    protected ReusePolicy getReusePolicy() {
        return new ReusePolicy.ByCommand(this, SelectMailContentCacheController.class);
    }

    /**
     * [EMPTY, HTML] gives an empty list, because EMPTY overrides everything else. [] gives
     * FORMATTED_HTML, HTML, PLAIN_TEXT and AMP, in that order. [HTML] is returned as is.
     */
    private List<ContentType> resolveContentTypes() {
        List<ContentType> contentTypes = getParams().getContentTypes();

        if (contentTypes.contains(ContentType.EMPTY)) {
            return Collections.emptyList();
        } else {
            return contentTypes.isEmpty()
                    ? Arrays.asList(ContentType.FORMATTED_HTML, ContentType.HTML, ContentType.PLAIN_TEXT, ContentType.AMP)
                    : contentTypes;
        }
    }

    /**
     * A SQLException is caught and returned inside the response rather than thrown. No matching
     * row gives a response with count 0 and no item.
     */
    private AsyncDbHandler.CommonResponse<MailMessageContent, Integer> loadContent(Dao<MailMessageContent, Integer> dao) {
        try {
            Where<MailMessageContent, Integer> where = dao.queryBuilder().where()
                    .eq("_id", getParams().getEntityId())
                    .and()
                    .eq("account", getParams().getAccount());

            LOG.d("start loading DB content");
            // The loader gets the content table name, the resolved heavy columns, the light
            // columns from getColumnNames, and the id-and-account filter.
            MailMessageContent content = new HeavyDbEntityLoader<>(dao, "mail_message_content",
                    resolveContentTypes(), getColumnNames(), where).load();

            if (content == null) {
                LOG.d("content is null");
                return new AsyncDbHandler.CommonResponse<>(0);
            } else {
                LOG.d("content is OK");
                return new AsyncDbHandler.CommonResponse<>(content, 1);
            }
        } catch (SQLException e) {
            LOG.e("Exception during loading content", e);
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }

    /**
     * The same id-and-account filter is applied to the message table. It returns the first match,
     * or null.
     */
    private MailMessage loadMessage(Dao<MailMessage, Integer> dao) throws SQLException {
        Where<MailMessage, Integer> where = dao.queryBuilder().where()
                .eq("_id", getParams().getEntityId())
                .and()
                .eq("account", getParams().getAccount());
        return where.queryForFirst();
    }

    private void updateHeaderSnippets(MailMessageContent content) throws SQLException {
        // A raw Dao lets the untyped message DAO be passed to both loadMessage and the snippet
        // converter.
        Dao dao = getDao2(MailMessage.class);
        MailMessage message = loadMessage(dao);
        // A message missing from the message table is skipped quietly, and the loaded content is
        // still returned.
        if (message != null) {
            FromContentToHeaderSnippetConverter snippetConverter =
                    new FromContentToHeaderSnippetConverter(dao, content, Limits.getInstance(getContext()).getPrimaryLimit());
            snippetConverter.updateSnippet(message);
            LOG.d("content snippets updated");
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessageContent, Integer> execute3(Dao<MailMessageContent, Integer> dao) throws SQLException {
        AsyncDbHandler.CommonResponse<MailMessageContent, Integer> contentResponse;

        final MailMessageContent cached = cachedContent;
        if (cached == null) {
            contentResponse = loadContent(dao);

            // обновлении сниппета из контента
            if (contentResponse.getItem() != null) {
                // This runs only when the load produced an item, so an error or empty response
                // skips it. A SQLException thrown here, unlike one during the load, propagates out
                // of execute3.
                updateHeaderSnippets(contentResponse.getItem());
            }
        } else {
            contentResponse = new AsyncDbHandler.CommonResponse<>(cached, 1);
        }

        return contentResponse;
    }

    private List<String> getColumnNames() {
        // Each call builds a new list through an anonymous ArrayList subclass whose initializer
        // adds the light columns that are loaded alongside the heavy ones.
        return new ArrayList<String>() {{
            add("id");
            add("_id");
            add("has_images");
            add("account");
            add("has_inline");
            add("attachlinks_duedate");
            add("from");
            add("to");
            add("is_flagged");
            add("is_forwarded");
            add("is_unreaded");
            add("is_replied");
            add("is_newsletter");
            add("next_id");
            add("prev_id");
            add("from_full");
            add("subject");
            add("reply_to");
            add("reply_all_to");
            add("reply_all_cc");
            add("copy");
            add("blind_copy");
            add("date_full");
            add("attachlinks_group_id");
            add("attachments");
            add("attachlinks");
            add("attach_cloud");
            add("attach_cloud_stock");
            add("attach_money");
            add("can_unsubscribe");
            add("meta");
            add("meta_categories");
            add("meta_taxi");
            add("trusted_url_name");
            add("dkim");
            add("smart_reply");
            add("smart_reply_stage");
            add("is_maybe_phishing");
            add("draft_type");
            add("reply_message_id");
            add("forward_message_id");
            add("transaction_category");
            add("is_bimi_msg");
            add("is_bimi_important_msg");
            add("is_official");
            add("is_official_newsletter");
            add("trusted_mail_sender");
            add("user_feedback_category");
            add("user_feedback_plate");
            add("is_relevant");
            add("is_english");
            add("external_link_warning");
            add("actual_reason");
        }};
    }
}
