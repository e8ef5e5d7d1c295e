/*
 * Declares the MiniMailManager interface, which has no members and which MiniMailManagerImpl
 * implements.
 */
package ru.pelraro.mini_mail_api

interface MiniMailManager {
}
