/*
 * Maps each request directly to its singleton Picture object, so repeated calls return the same
 * instance.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

class PictureResolverImpl : PictureResolver {
    override fun getConnectionErrorPicture(): Picture = Picture.ConnectionError

    override fun getEmptyFolderWithNewsPicture(): Picture = Picture.EmptyFolderWithNews

    override fun getEmptyFolderPicture(): Picture = Picture.EmptyFolder
}
