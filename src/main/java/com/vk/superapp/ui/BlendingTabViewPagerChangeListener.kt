package com.vk.superapp.ui

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Helper class for blending [com.vk.superapp.ui.BlendingTabView] text color
 * based on PageScroll events.
 */
class BlendingTabViewPagerChangeListener(tabs: TabLayout) :
    ViewPager.SimpleOnPageChangeListener() {

    private val tabLayout: TabLayout = tabs

    /**
     * Every tab is reset each callback, so a tab left behind by a fast swipe drops to 0 instead of
     * keeping a stale ratio.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        for (i in 0 until tabLayout.tabCount) {
            // Tabs without a BlendingTabView custom view are skipped and keep their color.
            val view = tabLayout.getTabAt(i)?.customView as? BlendingTabView ?: continue

            // current tab gets 1.0f - positionOffset, next tab gets positionOffset
            val blendRatio = when (i) {
                position -> 1.0f - positionOffset
                position + 1 -> positionOffset
                else -> 0.0f
            }
            view.setTextBlendRatio(blendRatio)
        }
    }
}
