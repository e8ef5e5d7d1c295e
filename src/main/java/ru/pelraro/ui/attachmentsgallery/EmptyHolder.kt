/*
 * Placeholder gallery holder for a slot with no attachment. It reports type EMPTY, is never
 * current, and has no name, attachment, preview or fragment. Its attachment count is zero. Its
 * state and fragment hooks do nothing, yet createPage still returns a LoadingAttachFragment.
 */
package ru.pelraro.ui.attachmentsgallery

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.pelraro.logic.content.AttachInformation

class EmptyHolder : AbstractAttachHolder() {
    override fun getType(): Type {
        return Type.EMPTY
    }

    override fun isCurrent(): Boolean {
        return false
    }

    override fun getAttachName(): String {
        return ""
    }

    override fun setFragment(fragment: Fragment) {}
    override fun getFragment(): Fragment? {
        return null
    }

    override fun getPreviewInfo(): AttachmentGalleryActivity.PreviewInfo? {
        return null
    }

    override fun getAttachCount(): Int {
        return 0
    }

    /**
     * The page gets a loading screen even though there is nothing to load.
     */
    override fun createPage(context: Context, args: Bundle): Fragment {
        return LoadingAttachFragment()
    }

    override fun restore(restoreObject: Any) {}

    override fun getAttach(): AttachInformation? {
        return null
    }

    override fun setPrimaryItem() {}

    override fun clearFragment() {}

    override fun clearFragmentAndSaveState() {}

    companion object {
        /**
         * Sets the serialization identity used when holders are serialized.
         */
        private const val serialVersionUID = -2231576059266838177L
    }
}
