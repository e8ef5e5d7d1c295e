/*
 * A bottom-line reply menu that shows reply-all only when the current mail view offers it. In
 * onAttach it casts the host activity to CurrentMailViewFragmentInterface and keeps the reference
 * until onDetach.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.ui.CurrentMailViewFragmentInterface
import ru.pelraro.utils.CastUtils

class BottomLineReplyMessageMenuFragment : BottomLineReplyMenuFragment() {

    private var currentMailViewInterface: CurrentMailViewFragmentInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentMailViewInterface = CastUtils.cast(requireActivity(), CurrentMailViewFragmentInterface::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        currentMailViewInterface = null
    }

    override fun clearViews() {
        // No implementation
    }

    /**
     * Gives false while detached or when no mail view fragment is current, which keeps reply-all
     * hidden.
     */
    override fun isReplyAllEnabled(): Boolean = findMailViewFragment()?.hasReplyAllAction() ?: false

    private fun findMailViewFragment(): MailViewFragment? {
        return currentMailViewInterface?.mailViewFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
