/*
 * Keeps a back stack of tab apps, shows the top one through the fragments manager and notifies
 * listeners after each shown change. A new tab is pushed above home, but replaces the top when
 * home is not on top, and a tab already in the stack is reached by popping down to it. Back pops
 * and reshows the new top, or finishes the activity when home is on top. setHomeScreen seeds an
 * empty stack, and back presses reach this class only after registerBackCallback.
 */
package ru.pelraro.portal.kit.navigation.portal

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.PortalKitFragmentsManager
import ru.pelraro.portal.kit.activity.PortalKitActivity
import ru.pelraro.portal.kit.navigation.core.CompositeNavigationListener
import ru.pelraro.portal.kit.navigation.core.NavigationListener
import ru.pelraro.portal.kit.navigation.core.Stack

internal class PortalNavControllerImpl(
    private val fragmentsManager: PortalKitFragmentsManager,
    private val activity: PortalKitActivity,
    logger: Logger,
) : PortalNavController {

    private val logger = logger.createLogger("NavController")

    private val navigationListeners = CompositeNavigationListener<TabAppAdapter>()

    /**
     * Enabled from creation, so once registered it handles back presses in place of the default
     * behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * 2 is only the initial capacity and sets no bound on the stack.
     */
    private val backStack = Stack<TabAppAdapter>(2)

    private var homeScreenAdapter: TabAppAdapter? = null

    override val homeScreen: TabAppAdapter?
        get() = homeScreenAdapter.also {
            logger.debug("Getting home screen, current value = ${it.describe()}")
        }

    override val currentScreen: TabAppAdapter?
        get() = backStack.peek().also { logger.debug("Getting current screen: ${it.describe()}") }

    private fun isInStack(appAdapter: AppAdapter) = backStack.any { it == appAdapter }

    private fun logStackSnapshot() {
        val sb = StringBuilder("Navigation stack snapshot: \n")
        for ((index, item) in backStack.withIndex()) {
            sb.append(index + 1).append(". ").append(item.describe()).append('\n')
        }
        logger.debug(sb.toString())
    }

    private fun navigateTo(appAdapter: TabAppAdapter) {
        logger.info("Navigating to ${appAdapter.describe()}")
        fragmentsManager.showTabApp(appAdapter)
        navigationListeners.onNavigate(appAdapter)
    }

    private fun handleBackPress() {
        logger.info("Handle on back pressed")
        logStackSnapshot()
        // Example: [home] finishes the activity; [home, A] pops A and shows home again.
        if (isHomeScreenOnTop()) {
            logger.info("Finishing activity")
            activity.finish()
        } else {
            logger.info("Removing stack top element")
            backStack.pop()
            // If the pop emptied the stack, nothing is shown and listeners are not called.
            backStack.peek()?.let { top -> navigateTo(top) }
        }
    }

    override fun openAppsChooser() {
        logger.info("Opening apps chooser")
        activity.showAppsChooser()
    }

    fun registerBackCallback(owner: OnBackPressedDispatcherOwner) {
        // Detaches the callback from any dispatcher it was added to before, so a second call with
        // a new owner does not register it twice.
        onBackPressedCallback.remove()
        owner.onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun addListener(listener: NavigationListener<TabAppAdapter>) {
        navigationListeners.addListener(listener)
    }

    override fun navigate(destination: TabAppAdapter) {
        logger.debug("Navigation to ${destination.describe()} requested")
        logStackSnapshot()

        when {
            isInStack(destination) -> {
                // The loop below ends because the destination is in the stack; the destination
                // stays on top and is not pushed again.
                logger.debug("Requested destination is in the stack, popping")
                // pop stack till found matching destination
                while (backStack.peek() != destination) {
                    backStack.pop()
                }
            }

            // Example: [home, A] and navigate(B) gives [home, B]; with no home screen set, this
            // branch replaces the top of any non-empty stack.
            !isHomeScreenOnTop() && !backStack.isEmpty() -> {
                // Home screen is not on top: replace the top element
                // instead of accumulating all visited tabs.
                logger.debug("Changing stack top element")
                backStack.pop()
                backStack.push(destination)
            }

            else -> {
                // Reached on an empty stack or with home on top, e.g. [home] and navigate(A) gives
                // [home, A].
                logger.debug("Putting ${destination.describe()} into stack")
                backStack.push(destination)
            }
        }

        logStackSnapshot()
        navigateTo(destination)
    }

    override fun setHomeScreen(value: TabAppAdapter) {
        homeScreenAdapter = value
        logger.debug("Setting home screen requested: ${value.describe()}")

        // A later call only changes which entry counts as home and leaves the stack as it is.
        if (backStack.isEmpty()) {
            backStack.push(value)
            logger.debug("Home screen has been set")
        }
    }

    private fun TabAppAdapter?.describe(): String = this?.appId ?: "null"

    /**
     * False while no home screen is set, so back then never finishes the activity and navigate
     * never pushes onto a non-empty stack.
     */
    private fun isHomeScreenOnTop() =
        homeScreenAdapter != null && backStack.peek() == homeScreenAdapter

    companion object
}
