/*
 * Builds a MailMessageDao on a given connection source for the message class this creator was
 * constructed with.
 */
package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.entities.MailMessage

class MailMessageDaoCreator(clazz: Class<MailMessage>) : BaseDaoCreator<MailMessage, String>(clazz) {
    override fun createDao(connectionSource: ConnectionSource): MailMessageDao {
        return MailMessageDao(connectionSource, clazz)
    }
}
