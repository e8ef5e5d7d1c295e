/*
 * Contract for storing folder and user grants and reading them back as GrantsModel rows, either
 * observed per account or fetched once for all accounts.
 */
package ru.pelraro.glasha.data.repositories

import androidx.lifecycle.LiveData
import ru.pelraro.glasha.domain.models.business.FolderGrants
import ru.pelraro.glasha.domain.models.business.GrantsModel
import ru.pelraro.glasha.domain.models.db.UserGrantsDbDto

interface GrantRepository {
    fun observeGrants(account: String): LiveData<List<GrantsModel>>

    fun insertUserGrants(items: List<UserGrantsDbDto>)

    fun getGrants(): List<GrantsModel>

    fun insertOrReplace(items: List<FolderGrants>)
}
