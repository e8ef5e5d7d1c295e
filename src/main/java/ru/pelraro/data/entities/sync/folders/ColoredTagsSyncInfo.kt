package ru.pelraro.data.entities.sync.folders

import android.provider.BaseColumns
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import ru.pelraro.data.cache.Copyable
import ru.pelraro.data.entities.Identifier

@DatabaseTable(tableName = ColoredTagsSyncInfo.TABLE_NAME)
data class ColoredTagsSyncInfo(

    @DatabaseField(
        columnName = COL_NAME_MAIL_ID,
        columnDefinition = COL_NAME_MAIL_ID_DEFINITION
    )
    var mailId: String = "",

    @DatabaseField(columnName = COL_NAME_CHANGED_TAGS)
    var changedTags : String = ""

) : BaseColumns, Identifier<Int>, Serializable, Copyable<ColoredTagsSyncInfo> {

    /**
     * Outside the constructor, so equality and copies compare mailId and changedTags only.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private var id: Int = 0


    override fun getId(): Int {
        return id
    }

    @JvmName("setIdFromComparable")
    fun setId(comparable: Comparable<*>) {
        setId((comparable as Number).toInt())
    }

    override fun setId(id: Int) {
        this.id = id
    }

    /**
     * The id is left at 0; inserting the copy replaces the original row through the unique
     * mail_id.
     */
    override fun copy(): ColoredTagsSyncInfo {
        return ColoredTagsSyncInfo(
            mailId,
            changedTags
        )
    }

    companion object {
        const val TABLE_NAME = "colored_tags_sync_info"
        const val COL_NAME_MAIL_ID = "mail_id"
        /**
         * ON CONFLICT REPLACE makes a second insert with the same mail_id delete the older row, so
         * each mail keeps only its latest tags entry.
         */
        private const val COL_NAME_MAIL_ID_DEFINITION = "VARCHAR UNIQUE ON CONFLICT REPLACE"
        const val COL_NAME_CHANGED_TAGS = "tags"
    }
}
