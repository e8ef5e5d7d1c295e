/*
 * Keeps the activation state in two volatile flags that every setter writes together, enabled
 * first; partial activity means enabled without fullyActive, and deactivate() clears both.
 */
package ru.pelraro.data.cmd.imap

class ImapActivationStateProviderImpl : ImapActivationStateProvider {

    @Volatile
    private var enabled: Boolean = false

    @Volatile
    private var fullyActive: Boolean = false

    override fun setPartiallyActive() {
        enabled = true
        fullyActive = false
    }

    override fun setFullyActive() {
        enabled = true
        fullyActive = true
    }

    override fun deactivate() {
        enabled = false
        fullyActive = false
    }

    /**
     * Also checks enabled, so a read that falls between the two writes in deactivate() reports
     * false rather than fully active.
     */
    override fun isFullyActive() = enabled && fullyActive

    override fun isEnabled() = enabled
}
