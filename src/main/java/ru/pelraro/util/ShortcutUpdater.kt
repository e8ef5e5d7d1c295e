/*
 * Rebuilds the app's launcher shortcuts through ShortcutManager on API 25 and above, and does
 * nothing on older releases. Each update builds a fresh list: first the three fixed compose
 * shortcuts, then contact shortcuts, capped at maxShortcutCountPerActivity. The contact shortcuts
 * are either rebuilt from the extras stored in the current ones or made from a passed contact
 * list. The update then removes every current dynamic shortcut and adds the new list, so the
 * result fully replaces what was there. Contact shortcuts carry their email, name and display name
 * in a PersistableBundle, which is what lets later updates recreate them.
 */
package ru.pelraro.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.PersistableBundle

import androidx.annotation.RequiresApi

import java.util.LinkedList

import com.fly.app.mail.R

import ru.pelraro.domain.Contact
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.utils.Locator
import ru.pelraro.utils.letBoth

class ShortcutUpdater(private val context: Context) {

    private val shortcuts =
            arrayOf(WriteMessageShortcut(), WriteToMyselfShortcut(), SendPhotoShortcut())


    /**
     * Keeps the contact shortcuts already published by rebuilding them from their saved extras, so
     * their intents and circular avatars are regenerated from current data.
     */
    @Synchronized
    fun updateShortcuts() {
        replaceDynamicShortcuts { oldDynamicShortcuts, newDynamicShortcuts, availableSlots ->
            addRestoredContactShortcuts(
                    oldDynamicShortcuts,
                    newDynamicShortcuts,
                    availableSlots,
            )
        }
    }

    /**
     * Replaces any existing contact shortcuts with ones for the given contacts, in list order,
     * until the slot limit is reached.
     */
    @Synchronized
    fun updateContactShortcuts(contacts: List<Contact>) {
        replaceDynamicShortcuts {_, newDynamicShortcuts, availableSlots ->
            addNewContactShortcuts(contacts, newDynamicShortcuts, availableSlots)
        }
    }

    /**
     * Removes only shortcuts whose id contains the contact prefix and leaves the fixed ones in
     * place.
     */
    fun removeContactShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            if (shortcutManager != null) {
                val shortcuts = shortcutManager.dynamicShortcuts.filterContactShortcuts()
                val shortcutIds = shortcuts.mapTo(ArrayList(shortcuts.size)) { it.id }
                shortcutManager.removeDynamicShortcuts(shortcutIds)
            }
        }
    }

    fun removeWriteToMyselfShortcut() {
        removeDynamicShortcut(ShortcutType.WRITE_TO_MYSELF.id)
    }

    /**
     * If no dynamic shortcut has this exact id, nothing is removed.
     */
    private fun removeDynamicShortcut(shortcutId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            if (shortcutManager != null) {
                val shortcut = shortcutManager.dynamicShortcuts.findShortcutById(shortcutId)
                if (shortcut != null) {
                    shortcutManager.removeDynamicShortcuts(arrayListOf<String>().apply { add(shortcut.id) })
                }
            }
        }
    }

    /**
     * The lambda receives the current shortcuts, the list being filled (named availableSlots here)
     * and the maximum count. By the time it runs, the fixed shortcuts are already in the list.
     */
    private fun replaceDynamicShortcuts(
            prepareForContacts: (
                    oldDynamicShortcuts: List<ShortcutInfo>,
                    newDynamicShortcuts: MutableList<ShortcutInfo>,
                    availableSlots: Int,
            ) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            if (shortcutManager != null) {
                val dynamicShortcuts = shortcutManager.dynamicShortcuts
                // Despite its name, this is the list of shortcuts to publish, not a count.
                val availableSlots = LinkedList<ShortcutInfo>()
                val maxShortcutCount = shortcutManager.maxShortcutCountPerActivity
                // Fixed shortcuts go in first, so they win the slots. For example, if the maximum
                // is 4, they take ranks 1 to 3 and only the first contact shortcut fits.
                addStaticShortcuts(availableSlots, maxShortcutCount)
                prepareForContacts(dynamicShortcuts, availableSlots, maxShortcutCount)
                // Every old id is removed, not only the contact ones. If no profile is available,
                // nothing was added above, so the user is left with no dynamic shortcuts.
                val removeShortcutIds =
                        mutableListOf<String>().apply {
                            for (shortcut in dynamicShortcuts) {
                                this.add(shortcut.id)
                            }
                        }
                shortcutManager.removeDynamicShortcuts(removeShortcutIds)
                // The new shortcuts are added only after the removal, so a replaced contact
                // shortcut with the same id is re-added rather than clashing.
                shortcutManager.addDynamicShortcuts(availableSlots)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun addRestoredContactShortcuts(
            oldDynamicShortcuts: List<ShortcutInfo>, newDynamicShortcuts: MutableList<ShortcutInfo>,
            availableSlots: Int,
    ) {
        val restoredContactShortcuts = oldDynamicShortcuts.filterContactShortcuts()
        for (oldContactShortcut in restoredContactShortcuts) {
            // The size check stops adding once the list reaches the maximum. Shortcuts whose
            // extras cannot be read are silently dropped.
            if (isAccountAvailable() && newDynamicShortcuts.size < availableSlots) {
                val contactShortcut = ContactShortcut.fromBundle(oldContactShortcut.extras)
                if (contactShortcut != null) {
                    newDynamicShortcuts.add(contactShortcut.createShortcutInfo(context))
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun addNewContactShortcuts(
            contacts: List<Contact>, newDynamicShortcuts: MutableList<ShortcutInfo>,
            availableSlots: Int
    ) {
        // Read once before the loop. Any contact whose email equals this value is skipped.
        val lastSyncToken =
                Locator.from(context).locate(CommonDataManager::class.java).getLastSyncToken()
        for (contact in contacts) {
            if (isAccountAvailable() && newDynamicShortcuts.size < availableSlots && contact.email != lastSyncToken) {
                newDynamicShortcuts.add(ContactShortcut.fromContact(contact).createShortcutInfo(context))
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun addStaticShortcuts(
            newDynamicShortcuts: MutableList<ShortcutInfo>,
            availableSlots: Int,
    ) {
        for (shortcut in this.shortcuts) {
            if (isAccountAvailable() && newDynamicShortcuts.size < availableSlots) {
                newDynamicShortcuts.add(shortcut.createShortcutInfo(context))
            }
        }
    }

    /**
     * The account counts as available when the mailbox context has a non-null profile. This is
     * queried anew on every check inside the loops.
     */
    private fun isAccountAvailable() =
        Locator.from(context).locate(CommonDataManager::class.java).mailboxContext.profile != null

    /**
     * The id is used as the shortcut id, or as a prefix for contact shortcuts. The rank orders
     * shortcuts within the launcher menu, so all contact shortcuts share rank 4.
     */
    private enum class ShortcutType(val id: String, val rank: Int) {
        WRITE_MESSAGE("write_message_id", 1),
        WRITE_TO_MYSELF("write_to_myself_id_", 2),
        SEND_PHOTO("send_photo_id", 3),
        WRITE_TO_CONTACT("write_to_contact_id_", 4)
    }

    private abstract class Shortcut(private val type: ShortcutType) {

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        abstract fun createShortcutInfo(context: Context): ShortcutInfo

        /**
         * Only ContactShortcut overrides this; the fixed shortcuts use the enum id unchanged.
         */
        open fun getShortcutId() = type.id

        fun getRank() = type.rank

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        protected fun setAvatarIcon(context: Context, builder: ShortcutInfo.Builder, email: String?, name: String?) {
            // With a null email, or when the loader returns no drawable, the bundled default
            // avatar is used instead.
            val drawable = email?.let { Locator.from(context).locate(ImageLoaderRepository::class.java).createAvatarLoader(it).loadBitmapDrawable(name, context, null) }
            val source = if (drawable == null) BitmapFactory.decodeResource(context.resources, R.drawable.avatar) else drawable.bitmap

            // Crop the avatar to a circle
            val targetSize = Rect(0, 0, source.width, source.height)
            val output =
                Bitmap.createBitmap(
                    source.width,
                    source.height, Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(output)
            val paint = Paint()
            paint.isAntiAlias = true
            // The canvas is cleared to fully transparent, so pixels outside the circle stay
            // transparent in the icon.
            canvas.drawARGB(0, 0, 0, 0)
            // The radius is half the width. A 100×100 bitmap gives a circle centred at (50, 50)
            // with radius 50, touching all four edges.
            canvas.drawCircle(source.width/2f, source.height/2f, source.width/2f, paint)
            // With SRC_IN, the avatar is drawn only where the circle already has alpha, which cuts
            // the square image to the circle.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(source, targetSize, targetSize, paint)
            builder.setIcon(Icon.createWithBitmap(output))
        }
    }

    private class WriteMessageShortcut : Shortcut(ShortcutType.WRITE_MESSAGE) {

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        override fun createShortcutInfo(context: Context): ShortcutInfo {
            val intent = WriteActivity.createIntentForResource(context, R.string.action_new_mail)
                    .addCategory(Intent.CATEGORY_DEFAULT)
            val shortLabel = context.getString(R.string.compose)
            return ShortcutInfo.Builder(context, getShortcutId())
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_compose))
                    .setIntent(intent)
                    .setRank(getRank())
                    .build()
        }
    }

    private class WriteToMyselfShortcut : Shortcut(ShortcutType.WRITE_TO_MYSELF) {

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        override fun createShortcutInfo(context: Context): ShortcutInfo {
            val intent = WriteActivity.createIntentForResource(context, R.string.action_filled_from_shortcut)
                    .addCategory(Intent.CATEGORY_DEFAULT)

            val shortLabel = context.getString(R.string.mail_to_myself_from_shortcut)
            return ShortcutInfo.Builder(context, getShortcutId())
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setIntent(intent)
                    .setRank(getRank())
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_to_myself))
                    .build()
        }
    }

    private class SendPhotoShortcut : Shortcut(ShortcutType.SEND_PHOTO) {

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        override fun createShortcutInfo(context: Context): ShortcutInfo {
            val intent = WriteActivity.createIntentForResource(context, R.string.action_new_mail_photo)
                    .addCategory(Intent.CATEGORY_DEFAULT)

            val shortLabel = context.getString(R.string.mapp_photo_and_send)
            return ShortcutInfo.Builder(context, getShortcutId())
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_photo))
                    .setIntent(intent)
                    .setRank(getRank())
                    .build()
        }
    }

    private class ContactShortcut(
            private val email: String,
            private val name: String?,
            private val displayName: String,
    ) : Shortcut(ShortcutType.WRITE_TO_CONTACT) {

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        override fun createShortcutInfo(context: Context): ShortcutInfo {
            val emails = arrayOf(email)
            // An ACTION_SEND intent redirected to SharingActivity, with the contact's address as
            // the single EXTRA_EMAIL recipient.
            val intent =
                    WriteActivity.createIntentForAction(context, Intent.ACTION_SEND)
                            .setClass(context, SharingActivity::class.java)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_EMAIL, emails)

            val builder = ShortcutInfo.Builder(context, getShortcutId())
                    .setShortLabel(displayName)
                    .setLongLabel(displayName)
                    .setIntent(intent)
                    .setRank(getRank())
            // The extras must be set before build(). They are what fromBundle reads back when
            // updateShortcuts restores this shortcut.
            builder.setExtras(PersistableBundle().apply { saveToBundle(this@ContactShortcut, this) })
            setAvatarIcon(context, builder, email, name)
            return builder.build()
        }

        /**
         * The email is appended to the prefix, giving one shortcut per address. Contacts that
         * share an email therefore share an id.
         */
        override fun getShortcutId(): String = super.getShortcutId() + email



        companion object {

            private const val KEY_EMAIL = "contact_shortcut_extra_email"
            private const val KEY_NAME = "contact_shortcut_extra_name"
            private const val KEY_DISPLAY_NAME = "contact_shortcut_extra_display_name"

            fun fromBundle(bundle: PersistableBundle?): ContactShortcut? {
                bundle ?: return null
                // A null bundle or a missing email or display-name key gives no shortcut. The name
                // is passed exactly as read, so it may be null.
                return letBoth(bundle.getString(KEY_EMAIL), bundle.getString(KEY_DISPLAY_NAME)) { email, displayName ->  ContactShortcut(email, bundle.getString(KEY_NAME), displayName)}
            }

            fun fromContact(contact: Contact): ContactShortcut {
                return ContactShortcut(contact.email, contact.name, contact.displayName)
            }

            fun saveToBundle(shortcut: ContactShortcut, bundle: PersistableBundle) {
                bundle.apply {
                    putString(KEY_EMAIL, shortcut.email)
                    putString(KEY_NAME, shortcut.name)
                    putString(KEY_DISPLAY_NAME, shortcut.displayName)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun List<ShortcutInfo>.filterContactShortcuts(): List<ShortcutInfo> {
        // This matches any id that contains the prefix anywhere, not just ids that start with it.
        return filterTo(LinkedList()) { it.id.contains(ShortcutType.WRITE_TO_CONTACT.id) }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun List<ShortcutInfo>.findShortcutById(shortcutId: String?): ShortcutInfo? {
        return find { it.id == shortcutId }
    }

}
