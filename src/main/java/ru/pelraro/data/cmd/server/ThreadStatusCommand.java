/*
 * Asks the server for the status of mail threads in one folder and turns the JSON reply into
 * threads, folders and folder grants. Params holds the folder id, paging values and optional query
 * values, and its annotated fields are sent as request parameters, some of them through getters.
 * parseResponse reads the body's "threads" and "folders" arrays and saves the parsed folders
 * through the folders manager before it checks them. If that check fails, it throws
 * PostExecuteException. A bad-request reply that carries a "folder" error is mapped to
 * folder-specific statuses by the custom delegate.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.server.parser.GrantsParser;
import ru.pelraro.data.cmd.server.parser.MailboxFolderParser;
import ru.pelraro.data.cmd.server.parser.ThreadParser;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.glasha.domain.models.business.FolderGrants;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.MailAuthorizationApiType;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.util.FolderMatcherImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@UrlPath(pathSegments = {"api", "v1", "m", "threads", "status"})
@LogConfig(logTag = "ThreadStatusCommand", logLevel = Level.D)
public class ThreadStatusCommand extends RequestWithImapActivation<ThreadStatusCommand.Params, ThreadStatusCommand.Result> {

    private static final Log log = Log.getLog(ThreadStatusCommand.class);

    // Passes a null host provider to the full constructor.
    public ThreadStatusCommand(Context context, Params params, boolean activateImap) {
        this(context, params, null, activateImap);
    }

    public ThreadStatusCommand(Context context, Params params, HostProvider hostProvider, boolean activateImap) {
        super(context, params, hostProvider, activateImap);
    }

    // Looks up the folders manager from the shared data manager on every call instead of caching
    // it.
    private FoldersManager getFoldersManager() {
        return CommonDataManager.getInstance(getContext()).getFoldersManager();
    }

    @Override
    protected ServerCommandBase<Params, Result>.ServerCommandBaseDelegate getCustomDelegate() {
        return new ImapActivationDelegate() {
            @Override
            public CommandStatus<?> onBadRequest(JSONObject json) {
                if (json != null) {
                    try {
                        if (json.has("folder")) {
                            JSONObject folder = json.getJSONObject("folder");
                            String error = folder.getString("error");
                            if (error.equals("not_exists")) {
                                return new MailCommandStatus.ERROR_FOLDER_NOT_EXIST(getParams().mFolderId);
                            } else if (error.equals("not_open")) {
                                return new NetworkCommandStatus.FOLDER_ACCESS_DENIED(folder.getLong("value"));
                            }
                        }
                        return new NetworkCommandStatus.BAD_REQUEST<>(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return new NetworkCommandStatus.BAD_REQUEST<>(null);
            }
        };
    }

    @Override
    protected MailAuthorizationApiType getAuthorizationApiType() {
        return MailAuthorizationApiType.TORNADO_MPOP;
    }

    @Override
    protected Result parseResponse(JSONObject response) throws NetworkCommand.PostExecuteException {
        log.d("Threads status response: " + response.toString());
        try {
            JSONObject body = response.getJSONObject("body");
            JSONArray threadsJson = body.getJSONArray("threads");
            JSONArray foldersJson = body.getJSONArray("folders");

            // The parser reads the thread-parsing flag from the current configuration when the
            // response is parsed.
            ThreadParser parser = new ThreadParser(getParams().getLogin(), isConfigEnabled());
            List<MailThread> threads = parser.parse(threadsJson);

            // The same folders array is parsed twice: once here for grants and once below for
            // folder entities.
            List<FolderGrants> grants = GrantsParser.parse(foldersJson, getParams().getLogin());

            List<MailBoxFolder> folders = new MailboxFolderParser(new FolderMatcherImpl(getContext()),
                    getParams().getLogin()).parse(foldersJson);
            // Folders are stored before the validity check, so a reply that fails the check still
            // leaves its folders saved.
            getFoldersManager().saveFolders(folders, getParams().getLogin());

            boolean shouldValidate = CommonDataManager.getInstance(getContext()).isAccountAvailable(getLogin());
            // A child account of the parental control (isAccountAvailable) must have every folder
            // synced; for the others the inbox is enough.
            SurelyFoldersChecker checker = new SurelyFoldersChecker(folders, shouldValidate);
            if (!checker.isValid()) {
                log.e(checker.getErrorMessage());
                throw new NetworkCommand.PostExecuteException(checker.getErrorMessage());
            }

            // last_modified is read from the top level of the response, not from body.
            long lastModified = response.getLong("last_modified");
            return new Result(threads, folders, grants, lastModified);
        } catch (JSONException e) {
            log.e(e.toString());
            throw new NetworkCommand.PostExecuteException(e);
        }
    }

    // Reads the configuration on each call, so every parse uses the current setting.
    private boolean isConfigEnabled() {
        return ConfigurationRepository.from(getContext()).getConfiguration().getThreadParsingConfig().isEnabled();
    }

    public static class Result implements RequestMailItemsWithExtraResult<MailThread, MailBoxFolder, FolderGrants, Object> {

        private final Collection<MailThread> threads;

        private final Collection<MailBoxFolder> folders;

        private final List<FolderGrants> grants;

        private final long lastModified;

        public Result(Collection<MailThread> threads, Collection<MailBoxFolder> folders, List<FolderGrants> grants,
                       long lastModified) {
            this.threads = threads;
            this.folders = folders;
            this.grants = grants;
            this.lastModified = lastModified;
        }

        @Override
        public Collection<MailThread> getItems() {
            return threads;
        }

        /**
         * This result never signals a further page.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public List<FolderGrants> getGrants() {
            return grants;
        }

        @Override
        public Collection<MailBoxFolder> getExtraItems() {
            return folders;
        }

        /**
         * No user grants are parsed, so callers get null here.
         */
        @Override
        public List<Object> getUserGrants() {
            return null;
        }

        /**
         * The total-count slot of the interface carries the response's last_modified value.
         */
        @Override
        public long getTotalCount() {
            return lastModified;
        }
    }

    public static class Params extends ServerCommandEmailParams {

        /**
         * Package-private so the bad-request delegate can put the requested folder id into
         * ERROR_FOLDER_NOT_EXIST.
         */
        @Param(name = "folder")
        final long mFolderId;

        @Param(name = "offset")
        private final int mOffset;

        @Param(name = "limit")
        private final int mCount;

        /**
         * Sent through getSnippetLimit, which drops the parameter when the limit is 0.
         */
        @Param(getterName = "getSnippetLimit", name = "snippet_limit", useGetter = true)
        private final Integer mSnippetLimit;

        /**
         * Sent through getLastModified, so the value on the wire depends on the offset.
         */
        @Param(getterName = "getLastModified", name = "last_modified", useGetter = true)
        private final long mLastModified;

        /**
         * Not a request parameter; it only decides whether refresh_mailbox is sent.
         */
        private final RequestInitiator mRequestInitiator;

        /**
         * Sent as a GET parameter through getRefreshMailBoxQueryValue, which returns this value or
         * null.
         */
        @Param(getterName = "getRefreshMailBoxQueryValue", method = HttpMethod.GET, name = "refresh_mailbox", useGetter = true)
        private static final int PARAM_VALUE_REFRESH_MAILBOX = 1;


        /**
         * Without an initiator, refresh_mailbox is never sent.
         */
        public Params(@NotNull LoadMailsParams<Long> params, @NotNull DataManager dataManager,
                      int snippetLimit) {
            this(params, dataManager, snippetLimit, null);
        }

        public Params(@NotNull LoadMailsParams<Long> params, @NotNull DataManager dataManager,
                      int snippetLimit, @Nullable RequestInitiator requestInitiator) {
            // The base class gets account info built with the given data manager, plus the folder
            // state taken from the same mailbox context.
            super(MailboxContextUtil.createAccountInfoWithManager(params.getMailboxContext(), dataManager), MailboxContextUtil.toFolderState(params.getMailboxContext()));
            mLastModified = params.getLastModified();
            mFolderId = params.getContainerId();
            mOffset = params.getOffset();
            mCount = params.getLimit();
            mSnippetLimit = snippetLimit;
            mRequestInitiator = requestInitiator;
        }

        /**
         * Only the first page sends the stored value, and any later page sends 1. For example,
         * offset 0 with lastModified 1700 sends 1700, while offset 20 sends 1.
         */
        public long getLastModified() {
            return mOffset == 0 ? mLastModified : 1;
        }


        /**
         * Returns 1 only for a MANUAL initiator. Calling equals on the constant means a null
         * initiator safely gives null.
         */
        public Integer getRefreshMailBoxQueryValue() {
            return RequestInitiator.MANUAL.equals(mRequestInitiator) ? Params.PARAM_VALUE_REFRESH_MAILBOX : null;
        }

        /**
         * The field is always set from an int in the constructor, so unboxing here cannot hit
         * null. A limit of 0 gives null (parameter omitted), and 100 gives 100.
         */
        public Integer getSnippetLimit() {
            return 0 == mSnippetLimit ? null : mSnippetLimit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            if (mFolderId != params.mFolderId) return false;
            if (mOffset != params.mOffset) return false;
            if (mCount != params.mCount) return false;
            if (mLastModified != params.mLastModified) return false;
            return mSnippetLimit != null ? mSnippetLimit.equals(params.mSnippetLimit) : params.mSnippetLimit == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (int) (mFolderId ^ (mFolderId >>> 32));
            result = 31 * result + mOffset;
            result = 31 * result + mCount;
            result = 31 * result + (mSnippetLimit != null ? mSnippetLimit.hashCode() : 0);
            result = 31 * result + (int) (mLastModified ^ (mLastModified >>> 32));
            return result;
        }
    }
}
