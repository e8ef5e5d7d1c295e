/*
 * Short name for a callback that receives one row's bound views.
 */
package ru.pelraro.ui.view.statusesBranch

internal typealias StatusBranchRowClickHandler = (StatusBranchRowViews) -> Unit
