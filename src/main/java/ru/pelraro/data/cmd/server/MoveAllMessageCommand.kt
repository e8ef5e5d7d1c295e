package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.config.MigrateToPostUtils

/**
 * Moves every message of a folder, up to the given time, into another folder.
 */
@UrlPath(pathSegments = ["api", "v1", "folders", "move_messages"])
class MoveAllMessageCommand(context: Context, params: Params) :
    FolderRequest<MoveAllMessageCommand.Params>(context, params, MigrateToPostUtils.isMigrationFlag15(context)) {

    class Params(
        @Param(name = "folder", method = HttpMethod.POST) val folderId: Long,
        @Param(name = "to", method = HttpMethod.POST) val folderDestinationId: Long,
        accountInfo: AccountInfo,
        folderState: FolderState?
    ) : ServerCommandEmailParams(accountInfo, folderState) {

        @Param(name = "time", method = HttpMethod.POST)
        private var moveTime: Long = 0

        fun withMoveTime(time: Long): Params = apply { moveTime = time }
    }
}
