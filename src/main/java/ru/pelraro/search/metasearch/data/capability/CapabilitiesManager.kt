package ru.pelraro.search.metasearch.data.capability

class CapabilitiesManager(private val capabilities: Set<Capability>) {

    fun getCapabilities(): Set<Capability> = capabilities

    fun hasCapability(capability: Capability): Boolean = capability in capabilities

    fun isMailAvailable(): Boolean = hasCapability(Capability.MAIL)

    /**
     * Found letters can be selected together wherever mail is searched.
     */
    fun isMailMultiselectAvailable(): Boolean = isMailAvailable()
}
