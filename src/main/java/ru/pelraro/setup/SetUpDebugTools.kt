/*
 * Setup step for debug tools; its setUp body is empty and does nothing.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication

class SetUpDebugTools : SetUp {
    override fun setUp(app: MailApplication) {
    }
}
