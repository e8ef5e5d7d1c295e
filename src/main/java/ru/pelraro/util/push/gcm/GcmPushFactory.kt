package ru.pelraro.util.push.gcm

import ru.pelraro.util.push.PushFactory
import ru.pelraro.util.push.stub.StubbedPushFactory

/**
 * Push over Firebase messaging. The Firebase messaging transport is not part of this build, so
 * the factory hands out the stubbed transport, which reports push as unavailable.
 */
class GcmPushFactory : PushFactory by StubbedPushFactory()
