/*
 * Defines a file-private function object whose invoke does nothing.
 */
package ru.pelraro.ui.fragments.mailbox

private object ActionMenuBuilderSupportedItemClosure : () -> Unit {
    override fun invoke() {
    }
}
