package ru.pelraro.data.cmd.server.ad

import ru.pelraro.data.cmd.database.AdvertisingSerialCommand
import ru.pelraro.mailbox.cmd.CommandStatus

/**
 * One banner list load at a time (the ADVERTISING_SYNC pool): runs the banner server's request and hands back its
 * status, whose OK data is the answer's JSON text.
 */
class LoadBannersCommand(request: RbBannersRequest) : AdvertisingSerialCommand<CommandStatus<*>>(request)
