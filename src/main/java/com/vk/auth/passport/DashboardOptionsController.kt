/*
 * Holds a dashboard option bitmask and tests whether all bits of a given option are set.
 */
package com.vk.auth.passport

class DashboardOptionsController(
    var dashboardOptions: Int
) {

    fun hasOption(option: Int): Boolean {
        return dashboardOptions and option == option
    }
}
