/*
 * Repository that hands grant reads and writes straight to two Room DAOs. Folder grants are
 * converted from the FolderGrants business model to FolderGrantsDbDto before insert, while user
 * grants arrive already as database DTOs. Reads return the DAO's joined GrantsModel rows, either
 * live per account or once for all accounts. Each insert is logged at debug level before the DAO
 * call.
 */
package ru.pelraro.glasha.data.repositories

import androidx.lifecycle.LiveData
import ru.pelraro.glasha.data.dao.FolderGrantsDao
import ru.pelraro.glasha.data.dao.UserGrantsDao
import ru.pelraro.glasha.domain.models.business.FolderGrants
import ru.pelraro.glasha.domain.models.business.GrantsModel
import ru.pelraro.glasha.domain.models.db.FolderGrantsDbDto
import ru.pelraro.glasha.domain.models.db.UserGrantsDbDto
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GrantRepository", logLevel = Level.D)
class GrantRepoImpl(dao: FolderGrantsDao, userGrantDao: UserGrantsDao) : GrantRepository {

    private val folderGrantsDao: FolderGrantsDao = dao
    private val userGrantsDao: UserGrantsDao = userGrantDao

    /**
     * The arguments are positional, so their order must match the FolderGrantsDbDto constructor's
     * parameters.
     */
    private fun FolderGrants.toFolderGrantsDbDto() =
        FolderGrantsDbDto(folderId, ownerEmail, this.account, grants.toList())

    /**
     * Presizes the result to the input size. An empty input yields an empty list, which is still
     * passed to the DAO.
     */
    private fun List<FolderGrants>.toFolderGrantsDbList(): List<FolderGrantsDbDto> {
        val list = ArrayList<FolderGrantsDbDto>(this.size)
        for (item in this) {
            list.add(item.toFolderGrantsDbDto())
        }
        return list
    }

    override fun insertUserGrants(items: List<UserGrantsDbDto>) {
        log.d("insertuserGrantDao $items")
        userGrantsDao.insertOrReplace(items)
    }

    override fun insertOrReplace(items: List<FolderGrants>) {
        log.d("insert $items")
        folderGrantsDao.insertOrReplace(items.toFolderGrantsDbList())
    }

    override fun observeGrants(account: String): LiveData<List<GrantsModel>> {
        return folderGrantsDao.observeGrants(account)
    }

    override fun getGrants(): List<GrantsModel> {
        return folderGrantsDao.getGrants()
    }

    companion object {
        private val log = Log.getLog(GrantRepoImpl::class.java)
    }
}
