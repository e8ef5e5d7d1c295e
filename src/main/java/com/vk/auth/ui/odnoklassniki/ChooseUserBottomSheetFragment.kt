/*
 * Bottom sheet that lists the users given to create in a vertical RecyclerView. Picking a user
 * publishes ChoseUserEvent and pressing log in publishes LogInEvent on the shared bus, and either
 * action then dismisses the sheet. setLayoutId swaps the layout that getLayoutId returns.
 */
package com.vk.auth.ui.odnoklassniki

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.client.R
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.core.extensions.toArrayList

class ChooseUserBottomSheetFragment : VkAuthBottomSheetFragment() {

    companion object {
        private const val USERS_KEY = "users"

        /**
         * The fragment must be built through this method, because onViewCreated reads USERS_KEY
         * with a non-null assertion and throws if the key is missing.
         */
        fun create(users: List<UserInfo>) = ChooseUserBottomSheetFragment().apply {
            arguments = Bundle(1).apply {
                putParcelableArrayList(USERS_KEY, users.toArrayList())
            }
        }
    }

    private var layoutId: Int = R.layout.vk_user_migration_user_list_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val users = requireArguments().getParcelableArrayList<UserInfo>(USERS_KEY)!!
        val recyclerView = view.findViewById<RecyclerView>(com.vk.auth.common.R.id.recycler)
        // Both active clicks publish first and then dismiss, while expand clicks go to the no-op
        // callback below.
        val adapter = UsersAdapter(onItemClick = {
            getExtendedFragmentBus().publishEvent(Event.ChoseUserEvent(it))
            dismiss()
        }, logInClick = {
            getExtendedFragmentBus().publishEvent(Event.LogInEvent)
            dismiss()
        }, expandClick = ChooseUserNoOpCallback)

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.setUsersExpanded(users)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getTheme(): Int {
        return R.style.VkFastLoginBottomSheetTheme
    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    private object ChooseUserNoOpCallback : () -> Unit {
        override fun invoke() {
            // no op
        }
    }
}
