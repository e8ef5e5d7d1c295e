/*
 * Serializable contract: given a fragment and a PhotoActionInterface, implementations get a photo.
 */
package ru.pelraro.ui.fragments.settings;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

interface GetPhotoAction extends Serializable
{
	void getPhoto(Fragment fragment, PhotoActionInterface photoAction);
}
