/*
 * Declares how a mail list container is loaded, keyed by a query parameter of type ID. There are
 * three kinds of load: a first page, further pages from an offset, and a read from the local
 * repository. Paged loads report back through a DataManager callback, and local loads report
 * through LoadEntitiesListener. Each load is declared to throw AccessibilityException.
 */
package ru.pelraro.logic.repository

import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager

interface MailEntityRepository<in ID, out R> {
    /**
     * Загружает первую страницу: из БД и с сервера одновременно.
     */
    @Throws(AccessibilityException::class)
    fun loadFirstPage(
            accessHolder: AccessCallBackHolder,
            queryParam: ID,
            requestInitiator: RequestInitiator,
            limit: Int,
            callback: DataManager.Callback<DataManager.HeaderEventListener>
    )

    /**
     * Подгружает следующую страницу, начиная с offset.
     */
    @Throws(AccessibilityException::class)
    fun loadMore(
            accessHolder: AccessCallBackHolder,
            queryParam: ID,
            requestInitiator: RequestInitiator,
            offset: Int, limit: Int,
            callback: DataManager.Callback<DataManager.HeaderEventListener>
    )

    /**
     * Загружает сущности контейнера из локального репозитория.
     */
    @Throws(AccessibilityException::class)
    fun loadFromLocal(
            accessHolder: AccessCallBackHolder,
            containerId: ID, isMetaThreadAllowed: Boolean,
            itemCount: Int,
            listener: LoadEntitiesListener
    )

    /**
     * MailEntityRepositoryImpl returns its database strategy's content types here.
     */
    fun getContentTypes(): Array<String>
}
