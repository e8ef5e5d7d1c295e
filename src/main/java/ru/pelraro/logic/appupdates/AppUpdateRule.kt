/*
 * Exposes an app update rule's optional type, int bounds, timings, flow type and name.
 */
package ru.pelraro.logic.appupdates

interface AppUpdateRule {
    val type: AppUpdateRuleType?
    val min: Int
    val max: Int
    val interval: Long
    val delay: Long
    val flowType: AppUpdateFlowType
    val name: String
}
