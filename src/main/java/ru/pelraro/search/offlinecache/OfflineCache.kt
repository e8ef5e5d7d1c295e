/*
 * Holds process-wide offline search state and sets it up once. initialize stores the mail entity
 * name, creates the online-result table if it is absent, and builds its DAO and interactor. It
 * then starts the native engine with a config that combines that table with the given entities.
 * Reading either lateinit field before initialize throws UninitializedPropertyAccessException.
 */
package ru.pelraro.search.offlinecache

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.table.TableUtils
import ru.pelraro.search.offlinesearch.CustomSqliteConnectionSource
import ru.pelraro.search.offlinesearch.DBConfigCreator
import ru.pelraro.search.offlinesearch.MSInterop

object OfflineCache {

    internal lateinit var onlineResultInteractor: OnlineResultInteractor
    internal lateinit var mailEntityName: String

    fun initialize(dbPath: String, connectionSource: CustomSqliteConnectionSource, entitiesInfo: List<DBConfigCreator.EntityInfo>, mailEntityName: String) {
        this.mailEntityName = mailEntityName
        TableUtils.createTableIfNotExists(connectionSource, OnlineResultEntity::class.java)
        val onlineResultDao: Dao<OnlineResultEntity, Void> = DaoManager.createDao(connectionSource, OnlineResultEntity::class.java)
        onlineResultInteractor = OnlineResultInteractor(connectionSource, onlineResultDao, mailEntityName)

        MSInterop.init(dbPath, DBConfigCreator.createConfig(OnlineResultEntity.tableInfo(), entitiesInfo))
    }
}
