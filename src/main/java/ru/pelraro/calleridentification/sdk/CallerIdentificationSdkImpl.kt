/*
 * Internal implementation of CallerIdentificationSdk that keeps an Android Context and a token
 * requester from its constructor; it declares nothing else.
 */
package ru.pelraro.calleridentification.sdk

import android.content.Context
import ru.pelraro.calleridentification.CallerIdentificationSdk
import ru.pelraro.calleridentification.CallerIdentificationTokenRequester

internal class CallerIdentificationSdkImpl(
    private val context: Context,
    private val tokenRequester: CallerIdentificationTokenRequester
) : CallerIdentificationSdk {

}
