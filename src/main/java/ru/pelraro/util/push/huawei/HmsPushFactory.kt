package ru.pelraro.util.push.huawei

import ru.pelraro.util.push.PushFactory
import ru.pelraro.util.push.stub.StubbedPushFactory

/**
 * Push over Huawei HMS, which is not part of this build: the factory hands out the stubbed
 * transport, which reports push as unavailable.
 */
class HmsPushFactory : PushFactory by StubbedPushFactory()
