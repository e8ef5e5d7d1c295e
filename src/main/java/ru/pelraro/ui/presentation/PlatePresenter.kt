/*
 * Declares the presenter contract for a plate. The View shows, updates or hides the plate from a
 * PlateViewModel that bundles image, text, colour and button data. The presenter receives
 * lifecycle and user events through onCreate, onClose, onAction, onDismiss and onConfirmed.
 * Buttons carry a ButtonAction that is handed the presenter, and PermissionsDelegate answers
 * permission checks.
 */
package ru.pelraro.ui.presentation

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import ru.pelraro.logic.content.Permission

interface PlatePresenter {

    /**
     * Tells which kind of image a view model carries; the nullable image and imageUrl sit beside
     * it.
     */
    enum class ImageInfo {
        NONE, URL, AVATAR, DRAWABLE
    }

    interface PermissionsDelegate{

        fun hasPermission(permission : Permission?) : Boolean

    }

    interface PlateViewModel {

        val type: String?
        val image: Drawable?
        val imageUrl: String?
        val imageInfo: ImageInfo
        val text: TextInfo?
        @get:ColorInt
        val color: Int
        val header: TextInfo?
        val subtitle: TextInfo?
        val message: String?
        val closeButton: CloseButton?
        val primaryButton: TextButton?
        val secondaryButton: TextButton?
        val isDismissible: Boolean

        interface TextInfo {
            val color: Int
            val text: String?
            val formattedText: String?
        }

        enum class Location {
            HEADER, POPUP
        }

        interface Button {
            val action: Button.ButtonAction

            /**
             * An action holds no presenter of its own; perform is given one, and it may be null.
             */
            interface ButtonAction {
                fun perform(presenter: PlatePresenter?)
            }

            @get:ColorInt
            val fillColor: Int

        }

        interface TextButton : Button {
            @get:ColorInt
            val textColor: Int
            val title: String?
        }

        interface CloseButton : Button {

            @get:ColorInt
            val crossColor: Int

        }
    }

    interface View {
        fun showPlate(plateViewModel: PlateViewModel?)
        fun hidePlate()
        fun updatePlate(plateViewModel: PlateViewModel?)
    }

    fun onCreate()

    fun onClose()

    fun onAction()

    fun onDismiss()

    fun onConfirmed()

}
