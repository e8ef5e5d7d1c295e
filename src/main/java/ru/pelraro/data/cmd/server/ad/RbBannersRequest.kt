package ru.pelraro.data.cmd.server.ad

import android.content.Context
import ru.pelraro.ads.model.source.remote.AdConfigProvider
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.server.RbHostProvider
import ru.pelraro.data.cmd.server.RequestRbProcessor
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.ResponseProcessor
import ru.pelraro.network.ServerApi
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Asks the banner server (host "rb") for the account's banner list; its answer, kept as the raw JSON text, is the ad
 * configuration the ads' remote source parses. Banners already shown are excluded; the omicron scheme's request also
 * names the banner types it shows and how many stubs and statistics it takes.
 */
@UrlPath(pathSegments = ["api", "v1", "banners"])
class RbBannersRequest(context: Context, params: Params) :
    ServerCommandBase<RbBannersRequest.Params, String>(context, params,
        RbHostProvider(context.applicationContext, "rb"), false) {

    class Params(
        accountInfo: AccountInfo,
        folderState: FolderState?,
        excludeBanners: List<Long>,
        bannersParams: AdConfigProvider.BannersParams?
    ) : ServerCommandEmailParams(accountInfo, folderState) {
        @field:Param(method = HttpMethod.GET, name = "exclude")
        val exclude: String = excludeBanners.joinToString(",")
        @field:Param(method = HttpMethod.GET, name = "handle_data")
        val handleData: Boolean = bannersParams?.useHandleData ?: false
        @field:Param(method = HttpMethod.GET, name = "types")
        val types: String = bannersParams?.bannerTypes.orEmpty().joinToString(",") { it.name.lowercase() }
        @field:Param(method = HttpMethod.GET, name = "stubs")
        val stubs: Int = bannersParams?.stubsCount ?: 0
        @field:Param(method = HttpMethod.GET, name = "stats")
        val stats: Int = bannersParams?.bannersStatsCount ?: 0
    }

    // the answer is the banner server's JSON as it is, not the mail API's {"status", "body"}
    override fun getResponseProcessor(
        response: NetworkCommand.Response,
        serverApi: ServerApi<*>,
        delegate: NetworkCommand<Params, String>.NetworkCommandBaseDelegate
    ): ResponseProcessor = RequestRbProcessor(response, delegate)

    override fun onPostExecuteRequest(response: NetworkCommand.Response): String = response.text

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.getExecutor("ADVERTISING")
}
