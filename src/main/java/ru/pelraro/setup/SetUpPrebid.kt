package ru.pelraro.setup

import ru.pelraro.MailApplication

class SetUpPrebid : SetUp {

    /**
     * Kept as a no-op so the setup step list stays unchanged.
     */
    override fun setUp(app: MailApplication) {
        // Nothing to set up.
    }
}
