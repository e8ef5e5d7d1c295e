/*
 * Declares a class whose companion object is empty, so it offers no members.
 */
package ru.pelraro.cloud.app

class CloudAppAdapter {
    companion object {
    }
}
