/*
 * Gives each database action lazy access to the DAOs for mail, thread, folder, label, push-filter,
 * order and reference entities, all obtained from one DatabaseDaoProvider.
 */
package ru.pelraro.data.cmd.database.action

import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.DatabaseDaoProvider
import ru.pelraro.data.entities.Attach
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MessageLabel
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.data.entities.OrderItemImpl
import ru.pelraro.data.entities.ThreadLabel
import ru.pelraro.logic.content.MailEntityReference
import ru.pelraro.logic.pushfilters.PushFilterActionEntity
import ru.pelraro.logic.pushfilters.PushFilterEntity

/**
 * The provider is not stored as a field; the lazy initializers capture it, and no DAO is fetched
 * until its property is first read.
 */
abstract class DatabaseAction(daoProvider: DatabaseDaoProvider){
    /**
     * Kotlin lazy uses synchronized initialization by default, so each DAO is fetched once even if
     * several threads read it at the same time.
     */
    protected val messagesDao : Dao<MailMessage,Any> by lazy { daoProvider.getDao<MailMessage>(MailMessage::class.java) }
    protected val threadsDao : Dao<MailThread,Any> by lazy { daoProvider.getDao<MailThread>(MailThread::class.java) }
    protected val threadRepresDao : Dao<MailThreadRepresentation,Any> by lazy { daoProvider.getDao<MailThreadRepresentation>(MailThreadRepresentation::class.java) }
    private val attachesDao : Dao<Attach,Any> by lazy { daoProvider.getDao<Attach>(Attach::class.java) }
    protected val messageContentsDao : Dao<MailMessageContent,Any> by lazy { daoProvider.getDao<MailMessageContent>(MailMessageContent::class.java) }
    private val foldersDao : Dao<MailBoxFolder,Any> by lazy { daoProvider.getDao<MailBoxFolder>(MailBoxFolder::class.java) }
    private val pushFiltersDao : Dao<PushFilterEntity,Any> by lazy { daoProvider.getDao<PushFilterEntity>(PushFilterEntity::class.java) }
    private val pushFilterActionsDao : Dao<PushFilterActionEntity,Any> by lazy { daoProvider.getDao<PushFilterActionEntity>(PushFilterActionEntity::class.java) }
    /**
     * Every DAO uses Any as its id type; ClearUnreferredMailEntitiesDbAction selects rows through
     * query and delete builders by column name rather than by id.
     */
    protected val referencesDao : Dao<MailEntityReference,Any> by lazy { daoProvider.getDao<MailEntityReference>(MailEntityReference::class.java) }
    protected val metaThreadsDao : Dao<MetaThread,Any> by lazy { daoProvider.getDao<MetaThread>(MetaThread::class.java) }
    protected val orderDao : Dao<OrderItemImpl,Any> by lazy { daoProvider.getDao<OrderItemImpl>(OrderItemImpl::class.java) }
    private val messageLabelDao: Dao<MessageLabel, Any> by lazy { daoProvider.getDao<MessageLabel>(MessageLabel::class.java) }
    private val threadLabelDao: Dao<ThreadLabel, Any> by lazy { daoProvider.getDao<ThreadLabel>(ThreadLabel::class.java) }
}
