/*
 * Factory that builds a ThreadLabelDao on the given connection source, passing along the
 * ThreadLabel class this creator was made with.
 */
package ru.pelraro.data.dao

import com.j256.ormlite.support.ConnectionSource
import ru.pelraro.data.entities.ThreadLabel

class ThreadLabelDaoCreator(clazz: Class<ThreadLabel>) :
    BaseDaoCreator<ThreadLabel, Int>(clazz) {

    override fun createDao(connectionSource: ConnectionSource): ThreadLabelDao {
        return ThreadLabelDao(connectionSource, clazz)
    }
}
