package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.domain.models.business.FolderGrants;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;

/**
 * The status request of one folder listed by messages, without meta threads.
 */
@UrlPath(pathSegments = {"api", "v1", "messages", "status"})
public class MessagesStatusCommand extends BatchSmartStatusCommand {

    public MessagesStatusCommand(Context context, Params params, boolean usePostParams) {
        super(context, params, usePostParams);
    }

    @Override
    protected BatchSmartStatusCommand.Result onPostExecuteRequest(NetworkCommand.Response response) throws PostExecuteException {
        BatchSmartStatusCommand.Result result = super.onPostExecuteRequest(response);
        return new Result(result.getFoldersContents(), new ArrayList<>(result.getExtraItems()), result.getGrants());
    }

    public static class Result extends BatchSmartStatusCommand.Result {
        public Result(Map<Long, FoldersContent> foldersContents, List<MailBoxFolder> folders, List<FolderGrants> grants) {
            super(foldersContents, folders, grants);
        }
    }
}
