package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.entities.MailThread

/**
 * Supplies MailThreadsDao so thread updates reach the object cache.
 */
class MailThreadDaoCreator(clazz: Class<MailThread>) : BaseDaoCreator<MailThread, String>(clazz) {
    override fun createDao(connectionSource: ConnectionSource): MailThreadsDao {
        return MailThreadsDao(connectionSource, clazz)
    }
}
