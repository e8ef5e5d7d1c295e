/*
 * Persisted link from an account to one of its alias addresses, stored through ORMLite in the
 * alias table and serializable. The database generates the id on insert, and account may not be
 * null.
 */
package ru.pelraro.data.entities

import android.provider.BaseColumns
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = Alias.TABLE_NAME)
class Alias : Serializable {
    @DatabaseField(columnName = BaseColumns._ID, generatedId = true)
    var id = 0L

    @DatabaseField(columnName = COL_NAME_ACCOUNT, canBeNull = false)
    lateinit var account: String

    /**
     * The unique constraint means inserting a second row with an existing alias value fails in the
     * database.
     */
    @DatabaseField(columnName = COL_NAME_ALIAS, canBeNull = false, unique = true)
    lateinit var alias: String

    override fun toString(): String {
        return "Alias(id=$id, account=$account, alias='$alias')"
    }

    /**
     * Equality covers id, account and alias, so an unsaved alias with id 0 is not equal to the
     * same values after saving with, say, id 7.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Alias

        if (id != other.id) return false
        if (account != other.account) return false
        if (alias != other.alias) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the usual multiply-by-31 chaining, keeping
     * equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + alias.hashCode()
        return result
    }

    /**
     * Starts from id 0 and empty strings, so build always initializes the lateinit fields even if
     * a setter is never called.
     */
    class Builder {
        private var id = 0L
        private var account = ""
        private var alias = ""
        fun setId(id: Long): Builder {
            this.id = id
            return this
        }

        fun setAccount(account: String): Builder {
            this.account = account
            return this
        }

        fun setAlias(alias: String): Builder {
            this.alias = alias
            return this
        }

        fun build(): Alias {
            val result = Alias()
            result.id = id
            result.account = account
            result.alias = alias
            return result
        }
    }

    companion object {
        private const val serialVersionUID = 4037705629473298193L
        const val TABLE_NAME = "alias"
        const val COL_NAME_ALIAS = "alias"
        const val COL_NAME_ACCOUNT = "account"
    }
}
