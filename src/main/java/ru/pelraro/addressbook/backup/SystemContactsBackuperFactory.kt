package ru.pelraro.addressbook.backup

/**
 * Builds a SystemContactsBackuper; the worker asks for one on every run.
 */
interface SystemContactsBackuperFactory {
    fun create(): SystemContactsBackuper
}
