/*
 * Picks the picture for the connection-error and empty-folder states.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

interface PictureResolver {
    fun getConnectionErrorPicture(): Picture
    fun getEmptyFolderWithNewsPicture(): Picture
    fun getEmptyFolderPicture(): Picture
}
