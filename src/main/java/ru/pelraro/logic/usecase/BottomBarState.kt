/*
 * Sealed choice between the mass-operation bar with its flags and the plain app bar.
 */
package ru.pelraro.logic.usecase

sealed class BottomBarState {

     data class MassOperationBar(val hasMessages : Boolean, val hasAnyMessagesOnServer  : Boolean, val isShowUnreadAction : Boolean) : BottomBarState()

     object AppBar : BottomBarState()

}
