/*
 * Supplies an ORMLite DAO for any entity class, with keys typed as Any.
 */
package ru.pelraro.data.cmd.database

import com.j256.ormlite.dao.Dao

interface DatabaseDaoProvider {
    fun <T> getDao(entityClass: Class<T>): Dao<T, Any>
}
