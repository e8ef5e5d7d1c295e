/*
 * Exposes an SDK AdError through FbAdError. The error message is returned unchanged and may be
 * null, and unwrap gives back the original error.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.AdError
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.sdk.FbAdError

internal class AdErrorWrapper(
    private val adError: AdError
) : FbAdError, FbEntityWrapper<AdError> {
    override fun unwrap(): AdError {
        return adError
    }

    override fun getErrorMessage(): String? {
        return adError.errorMessage
    }
}
