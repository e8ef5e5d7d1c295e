/*
 * Implements the caller-identification token requester interface over an Android Context given at
 * construction.
 */
package ru.pelraro.logic.content.impl

import android.content.Context
import ru.pelraro.calleridentification.CallerIdentificationTokenRequester

class CallerIdentificationTokenRequesterImpl(
    private val context: Context
) : CallerIdentificationTokenRequester
