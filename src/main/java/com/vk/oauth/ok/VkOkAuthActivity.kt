package com.vk.oauth.ok

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Sign-in through the social network's service: it can't be reached here, so it is cancelled. */
class VkOkAuthActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        @JvmStatic
        fun startAuth(activity: Activity, appId: String, appKey: String, redirectUri: String) {
            activity.startActivity(
                Intent(activity, VkOkAuthActivity::class.java)
                    .putExtra("app_id", appId).putExtra("app_key", appKey).putExtra("redirect_uri", redirectUri)
            )
        }
    }
}
