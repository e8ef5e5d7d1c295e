/*
 * Receives the outputs of the VK auth flow: a failure, a fragment, or a final VkAuthResult.
 */
package ru.pelraro.credentialsexchanger.core

import androidx.fragment.app.Fragment
import ru.pelraro.credentialsexchanger.data.network.Response

interface VkAuthListener {
    fun onError(error: Response.Fail)

    fun onFragment(fragment: Fragment)

    fun onResult(result: VkAuthResult)
}
