package ru.pelraro.ui.presenter

interface BottomAppBarPresenter {

    interface View {

        fun setVisibility(visibility: Int)
        fun showLogin(login: String)
        fun showDefaultButton()
        fun showLoginButton()
        fun showAccountButton()
    }

    fun onResume()
    fun updateState()
}
