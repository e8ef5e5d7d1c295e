package com.vk.superapp.api.analytics

/**
 * The statistics parameters sign-in requests carry: the current flow, where it started, the
 * sub-app being signed into and the silent-auth provider. The flow state is process-wide.
 */
class RegistrationStatParamsFactory {

    @get:JvmName("analyticParamsMap")
    val analyticParams: Map<String, String>
        get() = buildMap {
            flowType?.let { put("flow_type", it.value) }
            flowSource?.let { put("flow_source", it) }
            subAppId?.let { put("sub_app_id", it.toString()) }
            parentAppId?.let { put("parent_app_id", it.toString()) }
            silentAuthProviderId?.let { put("silent_auth_provider_id", it) }
        }

    fun getAnalyticParams(): Map<String, String> = analyticParams

    companion object {
        @set:JvmName("updateFlowType")
        @Volatile
        var flowType: RegistrationStatFlowType? = null

        @Volatile
        var flowSource: String? = null

        @Volatile
        var silentAuthProviderId: String? = null

        @Volatile
        private var subAppId: Int? = null

        @Volatile
        private var parentAppId: Int? = null

        @JvmStatic
        fun setFlowType(type: RegistrationStatFlowType?) {
            flowType = type
        }

        @JvmStatic
        fun setSubAppIds(subAppId: Int?, parentAppId: Int?) {
            this.subAppId = subAppId
            this.parentAppId = parentAppId
        }
    }
}
