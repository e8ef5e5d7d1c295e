package com.vk.oauth.sber

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Sign-in through the bank's service: that service can't be reached here, so it is cancelled. */
class VkSberOauthActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val EXTRA_NONCE = "nonce"

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, nonce: String) {
            activity.startActivityForResult(Intent(activity, VkSberOauthActivity::class.java).putExtra(EXTRA_NONCE, nonce), requestCode)
        }
    }
}
