/*
 * Runs the ads connector's setupper only if the feature provider resolves that connector; a null
 * at either step means nothing runs.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.facebook.ads.FacebookAdsConnector
import ru.pelraro.utils.feature.Features

class SetUpFacebookSdk : SetUp {

    override fun setUp(app: MailApplication) {
        Features.provider
                .resolve(FacebookAdsConnector::class.java)
                ?.getSetUpper()
                ?.setUp(app)
    }

}
