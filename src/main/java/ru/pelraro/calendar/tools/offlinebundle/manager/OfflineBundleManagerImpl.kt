/*
 * Declares OfflineBundleManagerImpl as a class with no state and no members.
 */
package ru.pelraro.calendar.tools.offlinebundle.manager

class OfflineBundleManagerImpl {

}
