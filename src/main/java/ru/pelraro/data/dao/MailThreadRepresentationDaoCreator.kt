package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.entities.MailThreadRepresentation

/**
 * Supplies MailThreadRepresentationDao so representation updates reach the object cache.
 */
class MailThreadRepresentationDaoCreator(clazz: Class<MailThreadRepresentation>) :
    BaseDaoCreator<MailThreadRepresentation, Int>(clazz) {
    override fun createDao(connectionSource: ConnectionSource): MailThreadRepresentationDao {
        return MailThreadRepresentationDao(connectionSource, clazz)
    }
}
