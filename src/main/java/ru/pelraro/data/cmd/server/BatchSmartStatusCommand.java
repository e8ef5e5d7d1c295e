package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.server.parser.GrantsParser;
import ru.pelraro.data.cmd.server.parser.MailboxFolderParser;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.glasha.domain.models.business.FolderGrants;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.content.MailPriority;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.util.FolderMatcherImpl;

/**
 * Loads the first items of several folders in one request, with the folder list and the grants
 * of shared folders.
 */
@UrlPath(pathSegments = {"api", "v1", "smart", "status"})
public class BatchSmartStatusCommand extends ServerCommandBase<BatchSmartStatusCommand.Params, BatchSmartStatusCommand.Result> {

    public BatchSmartStatusCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, null, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, Result>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected Result onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        try {
            JSONObject body = new JSONObject(response.getText()).getJSONObject("body");
            String login = getParams().getLogin();
            JSONArray foldersJson = body.optJSONArray("folders");
            if (foldersJson == null) {
                foldersJson = new JSONArray();
            }
            List<MailBoxFolder> folders = new MailboxFolderParser(new FolderMatcherImpl(getContext()), login).parse(foldersJson);
            List<FolderGrants> grants = GrantsParser.parse(foldersJson, login);
            Map<Long, Result.FoldersContent> contents = new HashMap<>();
            JSONObject contentsJson = body.optJSONObject("folders_content");
            if (contentsJson != null) {
                for (Params.Folder folder : getParams().getFolders()) {
                    JSONObject folderJson = contentsJson.optJSONObject(String.valueOf(folder.getId()));
                    if (folderJson != null) {
                        contents.put(folder.getId(), parseFolderContent(folderJson, folder.getId(), login));
                    }
                }
            }
            return new Result(contents, folders, grants);
        } catch (JSONException e) {
            throw new PostExecuteException("json", e);
        }
    }

    private Result.FoldersContent parseFolderContent(JSONObject json, long folderId, String login) throws JSONException {
        JSONArray itemsJson = json.optJSONArray("items");
        List<MailListItem<String>> items = parseItems(itemsJson == null ? new JSONArray() : itemsJson, folderId, login);
        List<String> metaThreadIds = new ArrayList<>();
        JSONArray metaJson = json.optJSONArray("meta_threads");
        if (metaJson != null) {
            for (int i = 0; i < metaJson.length(); i++) {
                metaThreadIds.add(metaJson.getString(i));
            }
        }
        return new Result.FoldersContent(items, metaThreadIds, json.optBoolean("need_clear"),
                json.optBoolean("has_new"), json.optLong("total", items.size()));
    }

    /**
     * The items of one folder; this request lists messages.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected List<MailListItem<String>> parseItems(JSONArray itemsJson, long folderId, String login) throws JSONException {
        List items = new ArrayList<>();
        for (int i = 0; i < itemsJson.length(); i++) {
            items.add(parseMessage(itemsJson.getJSONObject(i), folderId, login));
        }
        return items;
    }

    /**
     * One message of a status answer.
     */
    static MailMessage parseMessage(JSONObject json, long folderId, String login) throws JSONException {
        MailMessage message = new MailMessage();
        message.setId(json.getString("id"));
        message.setAccountName(login);
        message.setFolderId(json.optLong("folder", folderId));
        message.setSubject(json.optString("subject"));
        message.setSnippet(json.optString("snippet"));
        message.setFrom(json.optString("from"));
        message.setTo(json.optString("to"));
        message.setDate(new Date(json.optLong("date") * 1000));
        message.setUnread(json.optBoolean("unread"));
        message.setFlagged(json.optBoolean("flagged"));
        message.setHasAttaches(json.optBoolean("has_attach"));
        message.setNewsletter(json.optBoolean("newsletter"));
        message.setMailThreadId(json.optString("thread_id"));
        message.setPriority(new MailPriority.Parser().fromImageCode(json.optInt("priority", 3)));
        // the bills the server read in the mail, of the kinds the payment plates know
        JSONArray meta = json.optJSONArray("meta");
        message.setMailPaymentsMeta(MailPaymentsMetaUtils.filterKnownMeta(meta == null ? new JSONArray() : meta).toString());
        return message;
    }

    public static class Params extends ServerCommandEmailParams {

        private final List<Folder> folders;
        private final RequestInitiator initiator;
        private final long containerId;
        @Param(name = "folders")
        private final String foldersJson;
        @Param(name = "limit")
        private final int primaryLimit;

        public Params(LoadMailsParams<Long> loadParams, DataManager dataManager, List<Folder> folders, int primaryLimit,
                      RequestInitiator initiator) {
            super(MailboxContextUtil.createAccountInfoWithManager(loadParams.getMailboxContext(), dataManager),
                    MailboxContextUtil.toFolderState(loadParams.getMailboxContext()));
            this.folders = new ArrayList<>(folders);
            this.primaryLimit = primaryLimit;
            this.initiator = initiator;
            this.containerId = loadParams.getContainerId();
            JSONArray array = new JSONArray();
            try {
                for (Folder folder : folders) {
                    array.put(new JSONObject().put("id", folder.id).put("offset", folder.offset).put("limit", folder.limit));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            this.foldersJson = array.toString();
        }

        public List<Folder> getFolders() {
            return folders;
        }

        public RequestInitiator getInitiator() {
            return initiator;
        }

        public long getContainerId() {
            return containerId;
        }

        public static class Folder {
            private final long id;
            private final int offset;
            private final int limit;

            public Folder(long id, int offset, int limit) {
                this.id = id;
                this.offset = offset;
                this.limit = limit;
            }

            public long getId() {
                return id;
            }

            public int getOffset() {
                return offset;
            }

            public int getLimit() {
                return limit;
            }
        }
    }

    public static class Result implements RequestMailItemsWithExtraResult<MailListItem<String>, MailBoxFolder, FolderGrants, Object> {

        private final Map<Long, FoldersContent> foldersContents;
        private final List<MailBoxFolder> folders;
        private final List<FolderGrants> grants;

        public Result(Map<Long, FoldersContent> foldersContents, List<MailBoxFolder> folders, List<FolderGrants> grants) {
            this.foldersContents = foldersContents;
            this.folders = folders;
            this.grants = grants;
        }

        public Map<Long, FoldersContent> getFoldersContents() {
            return foldersContents;
        }

        public Map<Long, FoldersContent> getFoldersContent() {
            return foldersContents;
        }

        @Override
        public Collection<MailListItem<String>> getItems() {
            List<MailListItem<String>> items = new ArrayList<>();
            for (FoldersContent content : foldersContents.values()) {
                items.addAll(content.getItems());
            }
            return items;
        }

        @Override
        public Collection<MailBoxFolder> getExtraItems() {
            return folders;
        }

        @Override
        public List<FolderGrants> getGrants() {
            return grants;
        }

        @Override
        public List<Object> getUserGrants() {
            return null;
        }

        @Override
        public boolean hasMore() {
            for (FoldersContent content : foldersContents.values()) {
                if (content.getTotal() > content.getItems().size()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public long getTotalCount() {
            long total = 0;
            for (FoldersContent content : foldersContents.values()) {
                total += content.getTotal();
            }
            return total;
        }

        public static class FoldersContent {
            private final List<MailListItem<String>> items;
            private final List<String> metaThreadIds;
            private final boolean needClear;
            private final boolean hasNewEmails;
            private final long total;

            public FoldersContent(List<MailListItem<String>> items, List<String> metaThreadIds, boolean needClear,
                                  boolean hasNewEmails, long total) {
                this.items = items;
                this.metaThreadIds = metaThreadIds;
                this.needClear = needClear;
                this.hasNewEmails = hasNewEmails;
                this.total = total;
            }

            public List<MailListItem<String>> getItems() {
                return Collections.unmodifiableList(items);
            }

            public List<MailListItem<String>> getMailItems() {
                return getItems();
            }

            public List<String> getMetaThreadIds() {
                return metaThreadIds;
            }

            public boolean isNeedClear() {
                return needClear;
            }

            public boolean hasNewEmails() {
                return hasNewEmails;
            }

            public long getTotal() {
                return total;
            }
        }
    }
}
