/*
 * Gets the Room database instance eagerly in setUp. It registers GrantRepository lazily, so
 * GrantRepoImpl is built from that database's grant and grant-account DAOs only when the lambda is
 * invoked.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.glasha.data.repositories.GrantRepoImpl
import ru.pelraro.glasha.data.repositories.GrantRepository
import ru.pelraro.room.RoomDB
import ru.pelraro.utils.Locator

class SetUpRoom : SetUp {

    private fun createGrantRepo(room: RoomDB) = GrantRepoImpl(room.grantDao(), room.grantAccountDao())

    override fun setUp(app: MailApplication) {
        val db = RoomDB.getInstance(app)
        Locator.from(app)
            .registerLazy(GrantRepository::class.java) { createGrantRepo(db) }
    }
}
