package com.vk.auth.base

import android.content.Intent
import android.os.Bundle

/** The presenter of an auth screen: bound to its view while the screen shows. */
interface AuthPresenter<V : AuthView> {
    fun attachView(view: V)
    fun detachView()
    fun onDestroy()
    fun onSaveState(outState: Bundle) {}
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
