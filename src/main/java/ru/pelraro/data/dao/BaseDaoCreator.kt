package ru.pelraro.data.dao

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.support.ConnectionSource

/**
 * Builds the DAO of one entity class; subclasses supply a DAO subclass with extra behaviour.
 */
open class BaseDaoCreator<T, ID>(protected val clazz: Class<T>) {

    open fun createDao(connectionSource: ConnectionSource): Dao<T, ID> {
        return DaoManager.createDao(connectionSource, clazz)
    }
}
