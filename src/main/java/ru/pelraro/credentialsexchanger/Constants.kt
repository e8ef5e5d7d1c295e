/*
 * Empty class whose companion object declares no members.
 */
package ru.pelraro.credentialsexchanger

class Constants {

    companion object
}
