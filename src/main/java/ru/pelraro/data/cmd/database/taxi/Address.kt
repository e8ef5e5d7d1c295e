package ru.pelraro.data.cmd.database.taxi

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ru.pelraro.data.entities.RawId

@DatabaseTable(tableName = "address")
data class Address(
    @DatabaseField(columnName = "longitude")
    var longitude: String = "",
    @DatabaseField(columnName = "latitude")
    var latitude: String = "",
    @DatabaseField(columnName = "msg_id", uniqueCombo = true)
    var msgId: String = "",
    @DatabaseField(columnName = "account", uniqueCombo = true)
    var account: String = "",
) : RawId<Int> {

    /**
     * Declared outside the constructor, so it is not part of the data class's equals, hashCode or
     * copy.
     */
    @DatabaseField(columnName = "_id", generatedId = true)
    private var generatedId: Int = 0

    override fun getGeneratedId(): Int {
        return generatedId
    }

    override fun setGeneratedId(id: Int) {
        this.generatedId = id
    }

}
