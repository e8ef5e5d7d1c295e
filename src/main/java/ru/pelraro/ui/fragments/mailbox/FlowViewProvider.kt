package ru.pelraro.ui.fragments.mailbox

/**
 * Marker interface with no members.
 */
interface FlowViewProvider
