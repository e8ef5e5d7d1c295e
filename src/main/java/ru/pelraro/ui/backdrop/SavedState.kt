/*
 * A parcelable saved state that adds the front layout's translationY to the parent view state.
 * writeToParcel writes the float after the parent data, and the parcel constructor reads it back
 * in that same order.
 */
package ru.pelraro.ui.backdrop

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState
import kotlin.jvm.JvmField

class SavedState : AbsSavedState {
    val translationY: Float

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        translationY = source.readFloat()
    }

    constructor(superState: Parcelable, translationY: Float) : super(superState) {
        this.translationY = translationY
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(translationY)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?) =
                    SavedState(source, loader)

            override fun createFromParcel(source: Parcel) = SavedState(source, null)

            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
