/*
 * Loads a user's bonus list as a command group, trying the cache first when allowed and the server
 * otherwise. Each finished child command passes through onExecuteCommand, which chooses the next
 * step. A cache hit parses the data and sets the result, and a cache miss queues the network
 * request. A successful download sets the parsed result, then queues writing the raw JSON to the
 * cache and prefetching images, while a failed download sets a null result.
 */
package ru.pelraro.logic.bonus

import android.accounts.Account
import android.content.Context
import org.json.JSONArray
import ru.pelraro.data.cmd.fs.BonusReadFromCacheCommand
import ru.pelraro.data.cmd.fs.BonusSaveToCacheCommand
import ru.pelraro.data.cmd.fs.GlideSaveImagesCommand
import ru.pelraro.data.cmd.server.BonusRequestCommand
import ru.pelraro.data.cmd.server.parser.BonusParser
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import java.io.File

@LogConfig(logLevel = Level.D, logTag = "BonusFetchingCommandGroup")
class BonusFetchingCommandGroup(context: Context,
                                private val mailboxContext: MailboxContext,
                                cacheAllowed: Boolean) :
        AuthorizedCommandImpl(
                context, mailboxContext.profile.login, MailboxContextUtil.rememberFolderState(mailboxContext)) {

    companion object {
        private val log = Log.getLog(BonusFetchingCommandGroup::class.java)
    }

    /**
     * Lazy, so the locator lookup and file path are resolved only when a cache command needs them;
     * with cache disallowed, that first happens after a successful download.
     */
    private val bonusFile: File by lazy {
        BonusManager.locateBonusManager(context).cacheFileFor(context, mailboxContext.profile.login)
    }

    private val parser = BonusParser()

    init {
        if (cacheAllowed) {
            log.d("Using cache is allowed, trying to read bonuses from cache")
            addCommand(BonusReadFromCacheCommand(bonusFile))
        } else {
            log.d("Using cache is forbidden so network request will be made")
            addCommand(BonusRequestCommand(context, mailboxContext, MigrateToPostUtils.isMigrationFlag2(context)))
        }
    }

    override fun <T : Any> onExecuteCommand(cmd: Command<*, T>, selector: ExecutorSelector): T? {
        val result = super.onExecuteCommand(cmd, selector)

        // Only the read and request commands are matched, so the save and image commands queued
        // here fall through and leave the result untouched.
        when (cmd) {
            is BonusReadFromCacheCommand -> if (result is CommandStatus.OK<*>) {
                val response = result.data as String
                log.d("Bonuses have been found in the cache! Parsing JSON...")

                // Parsing throws JSONException on a malformed cached string, and a valid hit adds
                // no further command, so no network request is made.
                setResult(parseBonuses(response))
            } else {
                log.d("Bonuses have not been found in cache, attempting to download...")

                addCommand(BonusRequestCommand(context,
                        mailboxContext,
                        MigrateToPostUtils.isMigrationFlag2(context)))
            }
            is BonusRequestCommand       -> if (result is CommandStatus.OK<*>) {
                val response = result.data as String
                log.d("Downloading bonuses has finished! Attempting to parse it...")
                val parsedList = parseBonuses(response)

                setResult(parsedList)

                log.d("Updating caches")

                // The raw response string is cached rather than the parsed list, so the cache-read
                // branch can parse it the same way.
                addCommand(BonusSaveToCacheCommand(bonusFile, response))

                // Пытается заранее загрузить картинки бонусов с авторизацией и без

                val (loadWithoutAuth, requiredAuth) = buildImageUrlsContainer(parsedList)
                // The login becomes the account name handed to GlideSaveImagesCommand along with
                // both URL lists.
                val account = Account(mailboxContext.profile.login, "com.fly.app.mail")

                addCommand(GlideSaveImagesCommand(context, loadWithoutAuth, requiredAuth, account))
            } else {
                log.d("Downloading bonuses has failed!")

                setResult(null)
            }
        }

        return result
    }


    /**
     * Example: three bonuses give six URLs to load without auth, a promo image and a partner logo
     * for each, and three that require auth.
     */
    private fun buildImageUrlsContainer(bonuses: List<Bonus>): ImageUrlsContainer {
        val loadWithoutAuth = mutableListOf<String>()
        val requiredAuth = mutableListOf<String>()

        bonuses.forEach {
            loadWithoutAuth += it.promoImageUrl
            loadWithoutAuth += it.partner.logoUrl
            // The promo code's barcode image is served only to the signed-in user.
            requiredAuth += it.promoCode.barcodeUrl
        }

        return ImageUrlsContainer(loadWithoutAuth, requiredAuth)
    }

    /**
     * Shared by both branches, so cached and downloaded JSON produce the same list.
     */
    private fun parseBonuses(jsonArray: String): List<Bonus> =
            parser.parse(JSONArray(jsonArray)).also {
                log.d("Parsing JSON has finished! Total bonuses count: ${it.size}")
            }

    private data class ImageUrlsContainer(val loadWithoutAuth: List<String>,
                                          val requiredAuth: List<String>)
}
