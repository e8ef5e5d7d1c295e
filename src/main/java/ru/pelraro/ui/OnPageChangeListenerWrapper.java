/*
 * Forwards each ViewPager page callback to a ViewPagerListener. On scroll-state changes it also
 * reports a settled page when the subclass's shouldNotify accepts the state, taking the index from
 * getPageIndex.
 */
package ru.pelraro.ui;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageChangeListenerWrapper implements ViewPager.OnPageChangeListener {
	
	private final ViewPagerListener listener;
	
	public OnPageChangeListenerWrapper(ViewPagerListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}
	
	@Override
	public void onPageSelected(int position) {
		listener.onPageSelected(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		listener.onPageScrollStateChanged(state);
		// Runs after the raw state callback, so listeners see the state change before
		// onPageSettled.
		if (shouldNotify(state)) {
			listener.onPageSettled(getPageIndex());
		}
	}
	
	protected abstract int getPageIndex();
	
	protected abstract boolean shouldNotify(int state);
	
	public interface ViewPagerListener extends ViewPager.OnPageChangeListener {

		void onPageSettled(int index);
	}
}
