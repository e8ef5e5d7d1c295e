package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.PostServerRequest;
import ru.pelraro.serverapi.ServerCommandEmailParams;

/**
 * Sends the read and flag marks changed locally on messages to the server.
 */
@UrlPath(pathSegments = {"api", "v1", "messages", "mark"})
public class MarkMessageCommand extends PostServerRequest<MarkMessageCommand.Params, EmptyResult> {

    public MarkMessageCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, null, usePostParams);
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected NetworkCommand<Params, EmptyResult>.NetworkCommandBaseDelegate getCustomDelegate() {
        return new TornadoDelegate();
    }

    @Override
    protected EmptyResult onPostExecuteRequest(NetworkCommand.Response response) {
        return new EmptyResult();
    }

    /**
     * Marks as JSON: one entry per operation and folder with the ids it applies to.
     */
    static String toJson(Map<MarkOperation, Map<Long, List<String>>> marks) {
        JSONArray array = new JSONArray();
        try {
            for (Map.Entry<MarkOperation, Map<Long, List<String>>> operation : marks.entrySet()) {
                for (Map.Entry<Long, List<String>> folder : operation.getValue().entrySet()) {
                    JSONObject entry = new JSONObject();
                    entry.put("mark", operation.getKey().getNameForLogger().toLowerCase());
                    entry.put("method", operation.getKey().getMethod());
                    entry.put("folder", folder.getKey());
                    entry.put("ids", new JSONArray(folder.getValue()));
                    array.put(entry);
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    /**
     * Files an id under the operation its local change asks for: bit 0 marks a read change, bit 1
     * a flag change.
     */
    static void addMarks(Map<MarkOperation, Map<Long, List<String>>> marks, int changes, boolean unread,
                         boolean flagged, long folderId, String id) {
        if ((changes & 1) != 0) {
            put(marks, unread ? MarkOperation.UNREAD_SET : MarkOperation.UNREAD_UNSET, folderId, id);
        }
        if ((changes & 2) != 0) {
            put(marks, flagged ? MarkOperation.FLAG_SET : MarkOperation.FLAG_UNSET, folderId, id);
        }
    }

    private static void put(Map<MarkOperation, Map<Long, List<String>>> marks, MarkOperation operation, long folderId, String id) {
        Map<Long, List<String>> byFolder = marks.get(operation);
        if (byFolder == null) {
            byFolder = new HashMap<>();
            marks.put(operation, byFolder);
        }
        List<String> ids = byFolder.get(folderId);
        if (ids == null) {
            ids = new ArrayList<>();
            byFolder.put(folderId, ids);
        }
        ids.add(id);
    }

    public static class Params extends ServerCommandEmailParams {
        @Param(method = HttpMethod.POST, name = "marks")
        private final String marks;

        public Params(Map<MarkOperation, Map<Long, List<String>>> marks, AccountInfo accountInfo, FolderState folderState) {
            super(accountInfo, folderState);
            this.marks = toJson(marks);
        }

        public static Builder getBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final Map<MarkOperation, Map<Long, List<String>>> marks = new EnumMap<>(MarkOperation.class);

            public Builder addMessage(MailMessage message) {
                addMarks(marks, message.getLocalChangesBitmask(), message.isUnread(), message.isFlagged(),
                        message.getFolderId(), message.getId());
                return this;
            }

            public Map<MarkOperation, Map<Long, List<String>>> build() {
                return marks;
            }
        }
    }
}
