/*
 * Immutable data holding one statement's status view, with an empty companion object that lets
 * code elsewhere attach factory extensions.
 */
package ru.pelraro.logic.plates

data class StatementStatusesPlate(
    val title: String,
    val number: Long,
    val url: String,
    val startDate: String,
    val statusNames: List<String>,
    val comment: String,
    val department: String?,
    val isFinish: Boolean,
    val actionRequired: Boolean,
    val estimatedFinishDate: String?
) {

    companion object
}
