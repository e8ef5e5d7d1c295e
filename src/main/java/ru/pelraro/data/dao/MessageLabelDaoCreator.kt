/*
 * Builds a MessageLabelDao on a given connection source for the label class this creator was
 * constructed with.
 */
package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.entities.MessageLabel

class MessageLabelDaoCreator(clazz: Class<MessageLabel>) : BaseDaoCreator<MessageLabel, Int>(clazz) {
    override fun createDao(connectionSource: ConnectionSource): MessageLabelDao {
        return MessageLabelDao(connectionSource, clazz)
    }
}
