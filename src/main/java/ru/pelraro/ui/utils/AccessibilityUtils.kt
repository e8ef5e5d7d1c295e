/*
 * Reads the device's accessibility settings into an InclusiveSettings value and installs
 * AccessibilityDelegateCompat hooks that change what screen readers see for views.
 * buildInclusiveSettings combines font configuration, a cached check for spoken-feedback services
 * and several Settings reads, each of which falls back to false on failure. Most view helpers end
 * up calling View.setAccessibilityDelegateCompat, which builds one delegate from callbacks.
 * Because a view keeps only one delegate, the last helper applied to a view replaces whatever an
 * earlier helper installed. The service check stores its answer in object state that persists for
 * the life of the process.
 */
package ru.pelraro.ui.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AccessibilityUtils", logLevel = Level.D)
object AccessibilityUtils {
    private val log = Log.getLog(AccessibilityUtils::class.java)
    
    /**
     * Cache for hasEnabledAccessibilityServices; once servicesChecked is set it is never cleared,
     * so services enabled or disabled later are not seen.
     */
    private var servicesChecked = false
    private var hasEnabledServices = false

    @JvmStatic
    fun buildInclusiveSettings(context: Context): InclusiveSettings {
        // Rounds to two decimals, e.g. 1.1499 becomes 114.99, rounds to 115, then gives 1.15.
        val fontScale = (context.resources.configuration.fontScale * 100).roundToInt() / 100f
        // fontWeightAdjustment exists only from Android S, so older releases report -1.
        val fontWeight = if (SdkUtils.isAtLeastS()) {
            context.resources.configuration.fontWeightAdjustment
        } else {
            -1
        }

        val hasEnabledAccessibilityServices =
            context.hasEnabledAccessibilityServices()

        val isHighTextContrastEnabled =
            isHighTextContrastEnabled(context)

        val isColorInversionEnabled =
            isColorInversionEnabled(context)

        val isDaltonizerEnabled =
            isDaltonizerEnabled(context)
        // Arguments are positional, so their order must match the InclusiveSettings constructor.
        return InclusiveSettings(
            hasEnabledAccessibilityServices,
            fontScale,
            fontWeight,
            isColorInversionEnabled,
            isHighTextContrastEnabled,
            isDaltonizerEnabled
        )
    }

    private fun isDaltonizerEnabled(context: Context): Boolean {
        return try {
            // With a default of 0, a missing setting reads as disabled; any exception also yields
            // false.
            val value = Settings.Secure
                .getInt(
                    context.contentResolver, "accessibility_display_daltonizer_enabled", 0
                )
            (value == 1).also { log.d("Display daltonizer is $it") }
        } catch (e: Exception) {
            log.d("Display daltonizer is undefined")
            false
        }
    }

    private fun isColorInversionEnabled(context: Context): Boolean {
        return try {
            // getInt without a default throws SettingNotFoundException when the key is absent,
            // which sends control to the System "high_contrast" fallback below.
            val value = Settings.Secure.getInt(
                context.contentResolver,
                "accessibility_display_inversion_enabled"
            )
            (value == 1).also { log.d("inversion  or negative colour value is $it") }
        } catch (e: Exception) {
            try {
                val value = Settings.System.getInt(
                    context.contentResolver,
                    "high_contrast",
                    0
                )
                (value == 1).also {
                    log.d("inversion  or negative colour value is $it")
                }
            } catch (e: Exception) {
                log.d("inversion  or negative colour is undefined")
                false
            }
        }
    }

    private fun isHighTextContrastEnabled(context: Context): Boolean {
        return try {
            val value = Settings.Secure.getInt(
                context.contentResolver,
                "high_text_contrast_enabled",
                0
            )
            (value == 1).also { log.d("inversion  or negative colour value is $it") }
        } catch (e: Exception) {
            log.d("High text contrast undefined")
            false
        }
    }
    
    @JvmStatic
    fun hasEnabledAccessibilityServices(context: Context) : Boolean {
        // Only the first call queries AccessibilityManager; later calls return the stored answer
        // even with a different context.
        if (!servicesChecked) {
            val accessibilityServices = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            if (accessibilityServices?.isEnabled == true) {
                // Only services offering spoken feedback count, so a non-speaking service alone
                // leaves the result false.
                val enabledServices = accessibilityServices.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                if (enabledServices.isNotEmpty()) {
                    hasEnabledServices = true
                }
            }
            servicesChecked = true
        }
        return hasEnabledServices
    }

    /**
     * Every action installed by replaceClickAction runs this same performer.
     */
    private val viewClickPerformer: (View, AccessibilityViewCommand.CommandArguments?) -> Boolean =
        AccessibilityUtilsViewClickPerformerClosure

    @JvmStatic
    fun View.setAccessibilityDelegate(accessibilityDelegateCompat: AccessibilityDelegateCompat) {
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegateCompat)
    }

    @JvmStatic
    fun View.setAccessibilityDelegateCompat(
        sendAccessibilityEvent: (View, Int) -> Unit = { _, _ -> },
        sendAccessibilityEventUnchecked : (View, AccessibilityEvent) -> Unit = { _, _ -> },
        onPopulateAccessibilityEvent: (View, AccessibilityEvent) -> Unit = { _, _ -> },
        onInitializeAccessibilityEvent: (View, AccessibilityEvent) -> Unit = { _, _ -> },
        onInitializeAccessibilityNodeInfo: (View, AccessibilityNodeInfoCompat) -> Unit = { _, _ -> },
        onRequestSendAccessibilityEvent: (ViewGroup, View, AccessibilityEvent) -> Boolean = { _, _, _ -> false },
        performAccessibilityAction: (View, Int, Bundle?) -> Boolean = AccessibilityActionNotHandled,
    ) {
        // Non-returning hooks run the default behaviour first, then the callback, so callbacks can
        // overwrite what the framework filled in.
        val accessibilityDelegate = object : AccessibilityDelegateCompat() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)
                sendAccessibilityEvent.invoke(host, eventType)
            }

            override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
                super.sendAccessibilityEventUnchecked(host, event)
                sendAccessibilityEventUnchecked.invoke(host, event)
            }

            override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onPopulateAccessibilityEvent(host, event)
                onPopulateAccessibilityEvent.invoke(host, event)

            }

            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
                onInitializeAccessibilityEvent.invoke(host, event)
            }

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                onInitializeAccessibilityNodeInfo.invoke(host, info)
            }


            // A callback returning true claims the request and skips the default handling.
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent) =
                if (onRequestSendAccessibilityEvent(host, child, event)) true else super.onRequestSendAccessibilityEvent(host, child, event)

            // The || short-circuits: super runs only when the callback reports the action as
            // unhandled.
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?)
                = performAccessibilityAction.invoke(host, action, args) || super.performAccessibilityAction(host, action, args)

        }
        setAccessibilityDelegate(accessibilityDelegate)
    }

    /**
     * The same delegate for callers that name the view as the first argument; a null callback
     * keeps the default behaviour of that hook.
     */
    @JvmStatic
    @JvmName("setAccessibilityDelegateCompatOf")
    fun setAccessibilityDelegateCompat(
        view: View,
        sendAccessibilityEvent: ((View, Int) -> Unit)? = null,
        sendAccessibilityEventUnchecked: ((View, AccessibilityEvent) -> Unit)? = null,
        onPopulateAccessibilityEvent: ((View, AccessibilityEvent) -> Unit)? = null,
        onInitializeAccessibilityEvent: ((View, AccessibilityEvent) -> Unit)? = null,
        onInitializeAccessibilityNodeInfo: ((View, AccessibilityNodeInfoCompat) -> Unit)? = null,
        onRequestSendAccessibilityEvent: ((ViewGroup, View, AccessibilityEvent) -> Boolean)? = null,
        performAccessibilityAction: ((View, Int, Bundle?) -> Boolean)? = null,
    ) = view.setAccessibilityDelegateCompat(
        sendAccessibilityEvent ?: { _, _ -> },
        sendAccessibilityEventUnchecked ?: { _, _ -> },
        onPopulateAccessibilityEvent ?: { _, _ -> },
        onInitializeAccessibilityEvent ?: { _, _ -> },
        onInitializeAccessibilityNodeInfo ?: { _, _ -> },
        onRequestSendAccessibilityEvent ?: { _, _, _ -> false },
        performAccessibilityAction ?: AccessibilityActionNotHandled,
    )

    /**
     * Lets [afterPerformed] amend the node info of [view] after the default filling.
     */
    @JvmStatic
    fun updateAccessibilityInfo(view: View, afterPerformed: (View, AccessibilityNodeInfoCompat) -> Unit) =
        view.setAccessibilityDelegateCompat(onInitializeAccessibilityNodeInfo = afterPerformed)

    /**
     * A null view is accepted and ignored.
     */
    @JvmStatic
    fun <T> setAccessibilityRole(view: View?, clazz: Class<T>) = view.setAccessibilityRole(clazz)

    @JvmStatic
    @JvmName("setAccessibilityRoleOf")
    fun <T> View?.setAccessibilityRole(clazz: Class<T>) {
        // The node reports the class's full name, e.g. Button::class.java gives
        // "android.widget.Button", which sets the role announced.
        this?.setAccessibilityDelegateCompat(
            onInitializeAccessibilityNodeInfo = { _: View?, nodeInfo: AccessibilityNodeInfoCompat? ->
                nodeInfo?.className = clazz.name
            }
        )
    }
    
    @JvmStatic
    fun setHintInfo(editField: EditText?, hint: String?, text: String?, className: String?) {
        editField?.setAccessibilityDelegateCompat(
            onInitializeAccessibilityNodeInfo = { _: View?, nodeInfo: AccessibilityNodeInfoCompat? ->
                if (nodeInfo != null) {
                    // An empty or null hint falls back to text, and a null text to "", e.g. hint
                    // "" with text "Name" gives "Name".
                    nodeInfo.hintText = if (hint.isNullOrEmpty()) text ?: "" else hint
                    className?.let { nodeInfo.className = it }
                }
            }
        )
    }

    @JvmStatic
    fun postRoleUpdate(menuViewContainer: View, lifecycleOwner: LifecycleOwner) {
        // The 300 ms delay lets the menu container get its children before roles are set.
        menuViewContainer.postDelayed(
            { updateRolesForToolbar(lifecycleOwner, menuViewContainer) },
            300
        )
    }

    // Walks the hierarchy from the last child and focuses the first focusable view found
    private fun focusAndAnnounce(view: View, announceText: String): Boolean {
        // Leaf views are focused only when focusable; groups are searched from the last child
        // backwards.
        if (view is ViewGroup) {
            if (view.childCount > 0) {
                val viewGroup = view
                for (i in viewGroup.childCount - 1 downTo 0) {
                    val innerChild = viewGroup.getChildAt(i)
                    if (focusAndAnnounce(innerChild, announceText)) {
                        return true
                    } else if (viewGroup.isFocusable) {
                        view.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS, null)
                        view.announceForAccessibility(announceText)
                        return true
                    }
                }
            }
        } else if (view.isFocusable) {
            view.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS, null)
            view.announceForAccessibility(announceText)
            return true
        }
        return false
    }

    /**
     * Runs later than it was posted, so it checks that the owner is still at least STARTED before
     * touching views.
     */
    private fun updateRolesForToolbar(lifecycleOwner: LifecycleOwner, menuViewContainer: View) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            )
        ) {
            (menuViewContainer as? ViewGroup)?.children?.forEach { child ->
                child.setAccessibilityDelegateCompat(
                    onInitializeAccessibilityNodeInfo = AccessibilityUtilsUpdateRolesForToolbarClosure1x1x1
                )
            }
        }
    }

    fun View.replaceClickAction(toDoName: String) {
        ViewCompat.replaceAccessibilityAction(
            this,
            AccessibilityActionCompat.ACTION_CLICK,
            toDoName
        ) { view, arguments ->
            viewClickPerformer.invoke(view, arguments)
        }
    }

    /**
     * Returns the view for chaining and ignores whether any view was focused.
     */
    fun View.announce(announceText: String): View = apply { focusAndAnnounce(this, announceText) }

    fun AccessibilityNodeInfoCompat.setButtonClassName() {
        this.className = Button::class.java.name
    }

    @JvmName("setButtonClassNameOf") fun setButtonClassName(info: AccessibilityNodeInfoCompat) = info.setButtonClassName()

    /**
     * Gives [view] the non-null descriptions and class name, then lets [onInitialize] adjust the
     * node further.
     */
    fun setAccessibilityInfo(
        view: View,
        contentDescription: CharSequence?,
        roleDescription: CharSequence?,
        stateDescription: CharSequence?,
        className: CharSequence?,
        onInitialize: ((host: View?, info: AccessibilityNodeInfoCompat?) -> Unit)? = null
    ) {
        // Null arguments leave the framework's value untouched, and onInitialize runs last, so it
        // can override any of them.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                contentDescription?.let { info.contentDescription = it }
                roleDescription?.let { info.roleDescription = it }
                stateDescription?.let { info.stateDescription = it }
                className?.let { info.className = it }
                onInitialize?.invoke(host, info)
            }
        })
    }

    fun AccessibilityNodeInfoCompat.setCheckBoxClassName() {
        this.className = CheckBox::class.java.name
    }

    fun View.setStateDescription(stateDescription: String) {
        ViewCompat.setStateDescription(this, stateDescription)
    }

    /**
     * Reports the list as one column with single selection, as tabs are.
     */
    class RecyclerAsTabViewDelegate(
        recyclerView: RecyclerView,
        private val unvoicedElementsCount: Int
    ) : RecyclerViewAccessibilityDelegate(recyclerView) {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (host is RecyclerView) {
                // With no adapter the count is 0, e.g. 5 items with 1 unvoiced report 4 rows,
                // while 0 items stay 0 and are not made negative.
                val itemCount: Int = host.adapter?.itemCount ?: 0
                // Items that should not be voiced are excluded from the announced count
                info.setCollectionInfo(
                    CollectionInfoCompat.obtain(
                        if (itemCount > 0) itemCount - unvoicedElementsCount else itemCount,
                        1, false, CollectionInfoCompat.SELECTION_MODE_SINGLE
                    )
                )
            }
        }
    }
}

/**
 * Extension form of AccessibilityUtils.hasEnabledAccessibilityServices, for callers that import
 * it as ru.pelraro.ui.utils.hasEnabledAccessibilityServices.
 */
fun Context.hasEnabledAccessibilityServices(): Boolean = AccessibilityUtils.hasEnabledAccessibilityServices(this)

/**
 * Installs the two hooks list rows use: filling the accessibility events they send and the node
 * info they describe themselves with.
 */
fun View.setAccessibilityHandlers(
    onPopulateAccessibilityEvent: (View?, AccessibilityEvent?) -> Unit = { _, _ -> },
    onInitializeAccessibilityNodeInfo: (View?, AccessibilityNodeInfoCompat?) -> Unit = { _, _ -> },
) = with(AccessibilityUtils) {
    // Only these two hooks are set; the rest keep their defaults.
    setAccessibilityDelegateCompat(
        onPopulateAccessibilityEvent = onPopulateAccessibilityEvent,
        onInitializeAccessibilityNodeInfo = onInitializeAccessibilityNodeInfo,
    )
}
