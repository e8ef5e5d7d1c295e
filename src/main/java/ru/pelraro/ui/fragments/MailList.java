/*
 * Mail list RecyclerView that coordinates touches with a swipe-refresh layout and an optional
 * header view, and reports finished draws. While the refresh layout is running it intercepts
 * nothing; otherwise a gesture detector also claims scrolls when a QaEnableInfo set on it reports
 * false. Touches inside the header band go to the header first. An item decoration calls the
 * layout listener on each draw, unless markLayoutPending was called since the last draw.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CustomSwipeRefreshLayout;

import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;

public class MailList extends RecyclerView {

	/**
	 * When set and returning false, scroll gestures are intercepted by this list.
	 */
	public interface QaEnableInfo {
		boolean isQaEnabled();
	}

	/**
	 * Called from the item decoration's onDraw, at most once per draw.
	 */
	public interface LayoutListener {
		void onLayoutDrawn();
	}

	private final GestureDetector gestureDetector;

	@Nullable
	private CustomSwipeRefreshLayout swipeRefreshLayout;

	@Nullable
	private View headerView;

	/**
	 * Fixed at construction: toolbar minimum height plus this view's window y at that moment; e.g.
	 * min height 56 and y 0 gives 56.
	 */
	private final int headerOffset;

	public MailList(Context context) {
		this(context, null);
	}

	public MailList(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MailList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		int[] location = new int[2];
		getLocationInWindow(location);
		headerOffset = new ThemeConfigToolbarConfigurationCreator(context).createThemeConfiguration().getMinHeight() + location[1];
		// Makes sure onDraw, and with it the decoration's onDraw, runs.
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Returning true makes onInterceptTouchEvent claim the gesture; this needs a
				// QaEnableInfo that reports false.
				return qaEnableInfo != null && !qaEnableInfo.isQaEnabled();
			}
		});
		// itemDecoration is already set, because field initializers run before the constructor
		// body.
		addItemDecoration(itemDecoration);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// While a refresh runs, the list claims no touches, so they reach its children.
		if (swipeRefreshLayout != null && swipeRefreshLayout.isRunning()) {
			return false;
		}
		final boolean selected = super.onInterceptTouchEvent(e);
		final boolean res = gestureDetector.onTouchEvent(e);
		// The detector can claim a gesture RecyclerView did not, so the result is the OR of the
		// two.
		if (res && !selected) {
			return true;
		}
		return selected;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touch y plus scroll offset gives content y; e.g. offset 56, header 100 tall, scrolled
		// 20, touch at 100 gives 120 < 156, so the header is tried first, then the list.
		if (headerView != null && ev.getY() + computeVerticalScrollOffset() < headerOffset + headerView.getHeight()) {
			return dispatchToHeader(ev) || super.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean dispatchToHeader(MotionEvent ev) {
		final MotionEvent newEvent = MotionEvent.obtain(ev);
		// A copy is shifted up by headerOffset into header coordinates, leaving the original event
		// intact for the list.
		newEvent.setLocation(ev.getX(), ev.getY() - headerOffset);
		return headerView.dispatchTouchEvent(newEvent);
	}

	/**
	 * Set by markLayoutPending and cleared by every decoration draw, so one call suppresses
	 * exactly one notification.
	 */
	private boolean layoutPending = false;

	public void markLayoutPending() {
		this.layoutPending = true;
	}

	private QaEnableInfo qaEnableInfo;
	private LayoutListener layoutListener;

	private ItemDecoration itemDecoration = new ItemDecoration() {
		@Override
		public void onDraw(Canvas c, RecyclerView parent, State state) {
			super.onDraw(c, parent, state);
			if (layoutListener != null && !layoutPending) {
				layoutListener.onLayoutDrawn();
			}
			layoutPending = false;
		}
	};

	public void setLayoutListener(LayoutListener layoutListener) {
		this.layoutListener = layoutListener;
	}

	public void setQaEnableInfo(QaEnableInfo qaEnableInfo) {
		this.qaEnableInfo = qaEnableInfo;
	}

	public void setSwipeRefreshLayout(CustomSwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}
}
