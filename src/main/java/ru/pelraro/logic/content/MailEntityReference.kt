/*
 * ORMLite row that links one mail entity of an account to a container, with a sortToken. All six
 * data columns share one uniqueCombo, so the table holds at most one row for each combination of
 * account, container type and id, entity type and id, and sort token. Both enums are stored by
 * their names as strings, so renaming a constant no longer matches rows already saved.
 */
package ru.pelraro.logic.content

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ru.pelraro.data.entities.Identifier

@DatabaseTable(tableName = "mail_entity_reference")
data class MailEntityReference(

    @DatabaseField(columnName = "id", generatedId = true)
    var generatedId: Int = 0,

    @DatabaseField(columnName = "account", uniqueCombo = true)
    var accountName: String = "",

    @DatabaseField(columnName = "container_type", dataType = DataType.ENUM_STRING, uniqueCombo = true)
    var containerType: MailEntityContainerType = MailEntityContainerType.FOLDER,

    @DatabaseField(columnName = "container_id", uniqueCombo = true)
    var containerId: String = "",

    @DatabaseField(columnName = "entity_type", dataType = DataType.ENUM_STRING, uniqueCombo = true)
    var entityType: MailEntityType = MailEntityType.MESSAGE,

    @DatabaseField(columnName = "entity_id", uniqueCombo = true)
    var entityId: String = "",

    @DatabaseField(columnName = "sort_token", uniqueCombo = true)
    var sortToken: String = ""

) : Identifier<String> {

    // generatedId is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MailEntityReference) return false

        if (accountName != other.accountName) return false
        if (containerType != other.containerType) return false
        if (containerId != other.containerId) return false
        if (entityType != other.entityType) return false
        if (entityId != other.entityId) return false
        if (sortToken != other.sortToken) return false

        return true
    }

    /**
     * Combines the same six fields as equals with the usual factor of 31, so equal objects always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = accountName.hashCode()
        result = 31 * result + containerType.hashCode()
        result = 31 * result + containerId.hashCode()
        result = 31 * result + entityType.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + sortToken.hashCode()
        return result
    }

    // The sort token doubles as the identifier
    override fun getId() = sortToken
    /**
     * Writing the id overwrites sortToken, which also takes part in the unique combination and in
     * equality, so doing this on a hashed or saved object changes its identity.
     */
    override fun setId(id: String) {
        sortToken = id
    }

    companion object
}
