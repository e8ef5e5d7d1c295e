/*
 * Loads an image preview the same way LoadPreviewCommand does, but with an extra bearer token that
 * the nested Params declares as an annotated field.
 */
package ru.pelraro.logic.cmd.cloud

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.imageloader.cmd.LoadPreviewCommand
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.Param
import ru.pelraro.serverapi.FolderState
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import java.io.OutputStream

@LogConfig(logTag = "MiniCloudLoadImageCommand", logLevel = Level.I)
class MiniCloudLoadImageCommand(out: OutputStream, context: Context, params: Params) :
    LoadPreviewCommand(out, context, params, 0) {
    class Params(url: String?, accountInfo: AccountInfo, folderState: FolderState?, token: String?) :
        LoadPreviewCommand.Params(url, accountInfo, folderState) {
        companion object {
            const val AUTHORIZATION_HEADER = "Authorization"
        }

        /**
         * This field is marked for HEADER_SET under the Authorization name and holds the word
         * Bearer followed by the token text given to the constructor.
         */
        @Param(method = HttpMethod.HEADER_SET, name = AUTHORIZATION_HEADER)
        private val authorizationHeader = "Bearer $token"
    }
}
