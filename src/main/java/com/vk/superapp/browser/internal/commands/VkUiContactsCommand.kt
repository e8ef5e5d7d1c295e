package com.vk.superapp.browser.internal.commands

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

/** Lets the user pick one phone contact and answers with its name and number. */
internal class VkUiContactsCommand(val fragment: Fragment) : VkUiBaseCommand() {

    override fun execute(data: String?) {
        val pick = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        val started = runCatching {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(pick, REQUEST_CODE)
        }.isSuccess
        if (!started) bridge?.sendEventFailed(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            bridge?.sendEventFailed(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.USER_DENIED)
            return
        }
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        val result = runCatching {
            fragment.requireContext().contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) null
                else JSONObject().put("first_name", cursor.getString(0).orEmpty()).put("phone", cursor.getString(1).orEmpty())
            }
        }.getOrNull()
        if (result == null) {
            bridge?.sendEventFailed(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.UNKNOWN_ERROR)
        } else {
            bridge?.sendEventSuccess(JsApiMethodType.OPEN_CONTACTS, result)
        }
    }

    private companion object {
        const val REQUEST_CODE = 21
    }
}
