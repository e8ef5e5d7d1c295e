package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.cmd.SearchResult;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Searches the account's messages; the answer is one page of matches and the total count.
 */
@UrlPath(pathSegments = {"api", "v1", "messages", "search"})
public class SearchMailsCommand extends ServerCommandBase<SearchMailsCommand.Params, SearchResult> {

    public SearchMailsCommand(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, SearchResult>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected SearchResult onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            JSONArray messagesJson = body.optJSONArray("messages");
            List<MailMessage> messages = new ArrayList<>();
            for (int i = 0; messagesJson != null && i < messagesJson.length(); i++) {
                messages.add(BatchSmartStatusCommand.parseMessage(messagesJson.getJSONObject(i), 0, getParams().getLogin()));
            }
            return new SearchResult(messages, body.optInt("total", messages.size()), getParams().search);
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.GET, name = "query")
        private final String query;
        @Param(method = HttpMethod.GET, name = "folder")
        private final String folder;
        @Param(method = HttpMethod.GET, name = "offset")
        private final int offset;
        @Param(method = HttpMethod.GET, name = "limit")
        private final int limit;
        private final MailboxSearch search;

        public Params(MailboxContext mailboxContext, DataManager dataManager, MailboxSearch search, int offset, int limit) {
            super(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
                    MailboxContextUtil.toFolderState(mailboxContext));
            this.query = search.getSearchText();
            this.folder = search.getFolderQueryValue();
            this.offset = offset;
            this.limit = limit;
            this.search = search;
        }
    }
}
