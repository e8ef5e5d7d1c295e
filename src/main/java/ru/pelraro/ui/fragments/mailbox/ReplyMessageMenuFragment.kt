/*
 * Reply menu fragment for an opened message that asks the host activity, seen as a
 * CurrentMailViewFragmentInterface, whether reply-all is offered. The host reference is taken on
 * attach and dropped on detach, so hasReplyAllAction only gets a real answer while the fragment is
 * attached.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.view.View
import ru.pelraro.ui.CurrentMailViewFragmentInterface
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.CastUtils

@LogConfig(logTag = "ReplyMessageMenuFragment", logLevel = Level.D)
class ReplyMessageMenuFragment : ReplyMenuFragment() {

    private var mailViewFragment: CurrentMailViewFragmentInterface? = null

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mailViewFragment = CastUtils.cast(requireActivity(), CurrentMailViewFragmentInterface::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        mailViewFragment = null
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun hasReplyAllAction(): Boolean {
        val fragment = mailViewFragment?.mailViewFragment
        // Without a host, or when the host has no current mail view fragment, the answer is false.
        return if (fragment == null) false else fragment.hasReplyAllAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
