/*
 * Maps each attachment check status (safe, dangerous, unchecked), in a normal or outline style, to
 * a layout resource. The hierarchy is sealed, so a `when` over it covers all six variants. Each
 * variant is a singleton object, so it can be compared by identity.
 */
package ru.pelraro.ui.attachmentsgallery.status

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fly.app.mail.R

sealed class AttachStatusView {

    abstract val layoutRes: Int

    /**
     * attachToRoot is true, so the inflated layout is added straight to parent and nothing is
     * returned.
     */
    fun inflateInto(parent: ViewGroup) {
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, true)
    }

    /**
     * Normal and Outline differ only in the layout they inflate.
     */
    sealed class SafeFiles : AttachStatusView() {
        object Normal : SafeFiles() {
            override val layoutRes: Int
                get() = R.layout.safe_files_normal
        }

        object Outline : SafeFiles() {
            override val layoutRes: Int
                get() = R.layout.safe_files_outline
        }
    }

    sealed class DangerousFiles : AttachStatusView() {
        object Normal : DangerousFiles() {
            override val layoutRes: Int
                get() = R.layout.dangerous_files_normal
        }

        object Outline : DangerousFiles() {
            override val layoutRes: Int
                get() = R.layout.dangerous_files_outline
        }
    }

    sealed class UncheckedFiles : AttachStatusView() {
        object Normal : UncheckedFiles() {
            override val layoutRes: Int
                get() = R.layout.unchecked_files_normal
        }

        object Outline : UncheckedFiles() {
            override val layoutRes: Int
                get() = R.layout.unchecked_files_outline
        }
    }
}
