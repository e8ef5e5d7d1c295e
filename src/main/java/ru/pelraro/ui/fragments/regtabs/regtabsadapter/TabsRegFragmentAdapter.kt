/*
 * Creates the two registration tab fragments for ViewPager2 and acts as the ViewPagerManager that
 * passes data to them. Tabs register themselves when they attach. Data routed to a tab that has
 * not registered yet waits in a single-slot cache and is applied when that tab registers. A newer
 * undelivered route overwrites the older one.
 */
package ru.pelraro.ui.fragments.regtabs.regtabsadapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.ui.fragments.regtabs.childtab.TabChildRegFragment
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegFragment
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract.TabType
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract.ViewPagerManager
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract.ViewPagerTab

class TabsRegFragmentAdapter(fr: Fragment) : FragmentStateAdapter(fr), ViewPagerManager {
    /**
     * Matches the two TabType entries; createFragment throws for any other position.
     */
    override fun getItemCount(): Int = 2

    companion object {
        private val defaultTabTag = TabType.DEFAULT_REG.tag
        private val childTabTag = TabType.CHILD_REG.tag
    }

    private val tabsByPosition = mutableMapOf<Int, ViewPagerTab>()
    /**
     * Fixed table used both to accept registrations and to find the target of a route.
     */
    private val positionByTag = mutableMapOf(
        defaultTabTag to TabType.DEFAULT_REG.position,
        childTabTag to TabType.CHILD_REG.position
    )

    // Data routed to a tab that was not registered yet; delivered once the tab registers
    private var cache: Cache? = null

    private data class Cache(
        val forPosition: Int,
        val forTag: String,
        val data: SocialAuthKnownFields.KnownFieldValues
    )

    /**
     * Applies and clears the pending data only when both its position and its tag match the
     * registering tab; any other pending data stays cached.
     */
    private fun notifyPendingData(
        position: Int,
        tabTypeTag: String,
        tab: ViewPagerTab
    ) = cache?.takeIf {
        it.forPosition == position && it.forTag == tabTypeTag
    }?.let {
        tab.applyData(it.data)
        cache = null
    }

    override fun registerTab(position: Int, tabTypeTag: String, sub: ViewPagerTab) {
        // A registration is stored only when the position matches its tag. For example, tag
        // "child" at position 0 is not kept, because "child" maps to 1.
        if (positionByTag[tabTypeTag] == position) {
            tabsByPosition[position] = sub
        }

        // Runs whether or not the tab was stored, so a tab that has just attached receives data
        // routed before it existed.
        notifyPendingData(position, tabTypeTag, sub)
    }

    override fun routeDataToTab(tabType: TabType, data: SocialAuthKnownFields.KnownFieldValues): Int? {
        val pos = positionByTag[tabType.tag]

        if (pos != null) {
            // A registered tab gets the data at once; otherwise the data is cached, replacing any
            // earlier pending entry.
            tabsByPosition[pos]?.applyData(data)
                ?: run { cache = Cache(pos, tabType.tag, data) }
        }

        return pos
    }

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            TabType.DEFAULT_REG.position -> TabDefaultRegFragment.newInstance(position, defaultTabTag)
            TabType.CHILD_REG.position -> TabChildRegFragment.newInstance(position, childTabTag)
            else -> throw Exception("Out of viewpager tabs count")
        }
    }

    /**
     * Only forgets registered tabs; undelivered cached data is kept and still reaches the tab when
     * it registers again.
     */
    override fun clear() {
        tabsByPosition.clear()
    }
}
