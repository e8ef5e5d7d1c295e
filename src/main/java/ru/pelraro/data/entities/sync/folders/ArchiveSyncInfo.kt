package ru.pelraro.data.entities.sync.folders

import android.provider.BaseColumns
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import ru.pelraro.data.cache.Copyable
import ru.pelraro.data.entities.Identifier

/**
 * One row per pending archive move for a mail or thread under an account; folderFrom and
 * folderDestinationId hold folder ids and localMoveTime the time of the local move.
 */
@DatabaseTable(tableName = ArchiveSyncInfo.TABLE_NAME)
data class ArchiveSyncInfo(

    @DatabaseField(columnName = COL_NAME_LOGIN)
    var login: String = "",

    @DatabaseField(columnName = COL_NAME_MAIL_ID)
    var mailId: String = "",

    @DatabaseField(columnName = COL_NAME_IS_THREAD)
    var isThread: Boolean = false,

    @DatabaseField(columnName = COL_NAME_FOLDER_FROM_ID)
    var folderFrom: Long = 0,

    @DatabaseField(columnName = COL_NAME_FOLDER_DESTINATION_ID)
    var folderDestinationId: Long = 0,

    @DatabaseField(columnName = COL_NAME_MOVE_TIME)
    var localMoveTime: Long = 0

) : BaseColumns, Identifier<Int>, Serializable, Copyable<ArchiveSyncInfo> {

    /**
     * Kept out of the constructor so data-class equals, hashCode and copy ignore it; generatedId
     * lets ORMLite assign it on insert, so 0 means not yet stored.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private var mId: Int = 0

    override fun getId(): Int {
        return mId
    }

    /**
     * Throws ClassCastException if the value is not a Number; a Long wider than Int is truncated
     * by toInt.
     */
    @JvmName("setIdFromComparable")
    fun setId(comparable: Comparable<*>) {
        setId((comparable as Number).toInt())
    }

    override fun setId(id: Int) {
        mId = id
    }

    /**
     * The copy always has id 0, so it is a new unsaved row rather than a second handle on the
     * stored one.
     */
    override fun copy(): ArchiveSyncInfo {
        return ArchiveSyncInfo(
            login,
            mailId,
            isThread,
            folderFrom,
            folderDestinationId,
            localMoveTime
        )
    }

    companion object {
        const val TABLE_NAME = "archive_sync_info"
        const val COL_NAME_LOGIN = "login"
        const val COL_NAME_MAIL_ID = "mail_id"
        const val COL_NAME_IS_THREAD = "is_thread"
        const val COL_NAME_FOLDER_FROM_ID = "folder_from"
        const val COL_NAME_FOLDER_DESTINATION_ID = "folder_destination_id"
        const val COL_NAME_MOVE_TIME = "move_time"
    }
}
