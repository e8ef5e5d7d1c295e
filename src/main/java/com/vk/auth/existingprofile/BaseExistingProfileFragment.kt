package com.vk.auth.existingprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.bridges.superappImage

/**
 * The base of the "this phone already has an account" screens: the account's avatar and name, the
 * variant's own content ([contentLayoutId]), the sign-in button and "use another account".
 */
abstract class BaseExistingProfileFragment : BaseAuthFragment<ExistingProfilePresenter>(), ExistingProfileView {

    @get:LayoutRes
    abstract var contentLayoutId: Int

    /** Whether the variant asks the account's password. */
    abstract var askPassword: Boolean

    protected lateinit var data: VkExistingProfileScreenData
    protected lateinit var avatarController: VKImageController<View>
    protected lateinit var nameView: TextView
    protected lateinit var loginButton: VkLoadingButton

    /** Fills the avatar, name and button from [data]'s profile. */
    abstract fun fillFromProfileInfo()

    /** Finds the variant's own views in [view]. */
    abstract fun initAdditionalViews(view: View, savedInstanceState: Bundle?)

    /** Removes what [initAdditionalViews] registered. */
    abstract fun detachAdditionalViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        data = requireArguments().getParcelable(KEY_DATA)!!
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(savedInstanceState: Bundle?) = ExistingProfilePresenter(data)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        avatarController = superappImage.factory.create(context)
        nameView = TextView(context).apply { id = R.id.name }
        loginButton = VkLoadingButton(context).apply { id = R.id.login_button }
        val anotherAccount = TextView(context).apply {
            setText(R.string.vk_auth_use_another_account)
            setOnClickListenerWithLock { presenter.onNotMyAccountClick() }
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(avatarController.view)
            addView(nameView)
            inflater.inflate(contentLayoutId, this, true)
            addView(loginButton)
            addView(anotherAccount)
        }
        return ScrollView(context).apply {
            id = R.id.base_auth_scrollable_content_container
            isFillViewport = true
            addView(column)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginButton.setOnClickListenerWithLock { presenter.onLoginClick() }
        initAdditionalViews(view, savedInstanceState)
        fillFromProfileInfo()
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        detachAdditionalViews()
        super.onDestroyView()
    }

    override fun setLoginButtonLocked(lock: Boolean) {
        loginButton.isEnabled = !lock
    }

    override fun fillLoginAndPassword(login: String, password: String?) = Unit

    override fun showProgress(isVisible: Boolean) {
        loginButton.setLoading(isVisible)
    }

    companion object {
        private const val KEY_DATA = "existing_profile_data"

        fun createArgs(data: VkExistingProfileScreenData): Bundle = Bundle(1).apply { putParcelable(KEY_DATA, data) }
    }
}
