/*
 * Lets the screen a search fragment was opened from travel inside a Parcel, for example in a
 * Bundle, and be rebuilt from it. The parcel constructor reads back the single serializable value
 * that writeToParcel wrote, and CREATOR hands both steps to Android. Equality and hashing depend
 * only on openedFrom.
 */
package ru.pelraro.search

import android.os.Parcel
import android.os.Parcelable

import ru.pelraro.search.metasearch.ui.OpenedFrom

class SearchFragmentParams(
    val openedFrom: OpenedFrom
) : Parcelable {

    /**
     * Must read in the same order and form that writeToParcel writes. The cast throws if the
     * parcel holds another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as OpenedFrom
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(openedFrom)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is SearchFragmentParams) {
            return false
        }
        return this.openedFrom == other.openedFrom
    }

    override fun hashCode(): Int {
        return openedFrom.hashCode()
    }

    override fun toString(): String {
        return "SearchFragmentParams(openedFrom=$openedFrom)"
    }

    companion object CREATOR : Parcelable.Creator<SearchFragmentParams> {
        override fun createFromParcel(parcel: Parcel) = SearchFragmentParams(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SearchFragmentParams?>(size)
    }
}
