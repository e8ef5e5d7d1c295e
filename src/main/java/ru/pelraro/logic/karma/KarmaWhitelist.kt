/*
 * Maps one row of the karma_whitelist table through ORMLite, pairing a sender string with an
 * account string. Both columns are non-null and default to empty strings. The integer row id is
 * generated by the database and exposed through RawId.
 */
package ru.pelraro.logic.karma

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ru.pelraro.data.entities.RawId

@DatabaseTable(tableName = KarmaWhitelist.TABLE_NAME)
data class KarmaWhitelist(

    @DatabaseField(canBeNull = false, columnName = COLUMN_SENDER)
    private var sender: String = "",

    @DatabaseField(canBeNull = false, columnName = COLUMN_ACCOUNT)
    private var account: String = ""
) : RawId<Any> {

    companion object {
        const val TABLE_NAME = "karma_whitelist"
        const val COLUMN_ID = "_id"
        const val COLUMN_SENDER = "sender"
        const val COLUMN_ACCOUNT = "account"
    }

    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private var generatedId: Int = 0

    fun setId(id: Int) {
        generatedId = id
    }

    override fun getGeneratedId(): Int = generatedId

    /**
     * Any Number is accepted and narrowed to Int. A non-Number argument throws ClassCastException.
     */
    override fun setGeneratedId(generatedId: Any) {
        setId((generatedId as Number).toInt())
    }
}
