/*
 * Maps a link between a label and a mail thread to an ORMLite table and carries it across Parcels.
 * Label, thread representation and thread id form one unique combination, and threadId defaults to
 * the representation's mailThreadId when only the representation is given. writeToParcel and the
 * Parcel constructor must keep the same field order: label, threadId, id, parent flag, then the
 * optional parent.
 */
package ru.pelraro.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Objects
import ru.pelraro.data.dao.UpdatableObjectsDao

@DatabaseTable(daoClass = UpdatableObjectsDao::class, tableName = ThreadLabel.TABLE_NAME)
data class ThreadLabel(
    @field:DatabaseField(columnName = COL_NAME_LABEL, uniqueCombo = true) override var label: String? = null,
    @field:DatabaseField(
        columnName = COL_NAME_THREAD,
        foreign = true,
        foreignAutoRefresh = true,
        indexName = MAIL_THREAD_REP_INDEX,
        maxForeignAutoRefreshLevel = 1,
        uniqueCombo = true
    ) var threadRepresentation: MailThreadRepresentation? = null,
    @field:DatabaseField(columnName = COL_NAME_THREAD_ID, uniqueCombo = true) var threadId: String? = threadRepresentation?.mailThreadId
) : ColoredLabels() {

    companion object {
        const val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.thread_label"
        const val TABLE_NAME = "thread_label"
        const val CONTENT_PATH = "thread_tag"

        const val COL_NAME_LABEL = "label"
        const val COL_NAME_THREAD = "thread"
        const val COL_NAME_THREAD_ID = "thread_id"

        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThreadLabel> {
            override fun createFromParcel(parcel: Parcel) = ThreadLabel(parcel)
            override fun newArray(size: Int): Array<out ThreadLabel?> = arrayOfNulls(size)
        }

        private const val MAIL_THREAD_REP_INDEX = "mail_thread_representation_index"
    }

    /**
     * Starts at -1 and is set by ORMLite when the row is created.
     */
    @field:DatabaseField(generatedId = true, columnName = "_id") override var generatedId = -1
    /**
     * Read from threadId, so it follows a later change to threadId.
     */
    override val itemId: String? get() = threadId

    // Whether the parent thread representation is written to / read from the parcel
    var parcelParent = true

    /**
     * Reads fields in the order writeToParcel writes them; the parent is read only when the flag
     * is 1, and this label is then added to its labels so both sides point at each other.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), null, parcel.readString()) {
        id = parcel.readInt()
        parcelParent = parcel.readInt() == 1
        if (parcelParent) {
            threadRepresentation = parcel.readParcelable(MailThreadRepresentation::class.java.classLoader)
            threadRepresentation?.labels?.add(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is ThreadLabel) {
            false
        } else {
            // Beyond the superclass check, compares the representation's mailThreadId rather than
            // the threadId field, so two labels without a representation match on the superclass
            // alone.
            if (!super.equals(other)) return false
            val accountName1 = threadRepresentation?.mailThread?.accountName
            val accountName2 = other.threadRepresentation?.mailThread?.accountName

            val id1 = threadRepresentation?.mailThreadId
            val id2 = other.threadRepresentation?.mailThreadId

            if (accountName1 != accountName2) {
                false
            } else if (id1 != id2) {
                false
            } else {
                true
            }
        }
    }

    override fun hashCode(): Int {
        val tmp = super.hashCode()
        // Without a representation only the superclass hash is used.
        val mailThreadRepresentation = threadRepresentation ?: return tmp
        var result = tmp
        result = 31 * result + Objects.hash(mailThreadRepresentation.mailThreadId)
        result = 31 * result + Objects.hash(mailThreadRepresentation.mailThread?.accountName)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(pacel: Parcel, flag: Int) {
        pacel.writeString(label)
        pacel.writeString(threadId)
        pacel.writeInt(id)
        // Turns the flag off for good when there is no representation, so the flag written tells
        // the reader whether a parent follows.
        parcelParent = parcelParent && threadRepresentation != null
        pacel.writeInt(if (parcelParent) 1 else 0)
        if (parcelParent) {
            threadRepresentation?.setSkipTagsIndexParcel(this)
            pacel.writeParcelable(threadRepresentation, flag)
        }
    }

    /**
     * copy() runs the primary constructor, so generatedId goes back to -1 and parcelParent back to
     * true.
     */
    fun createCopy() = copy()
}
