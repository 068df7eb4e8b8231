/*
 * Feeds a ViewPager from a fixed list of ready-made views, adding each to the container when it is
 * shown and removing it when it is paged out. setmDuration changes how long the pager's page
 * scroll takes.
 */
package com.evtemex.raider.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Pages over a fixed list of views. */
public class MainPagerAdapter extends PagerAdapter {

	private ArrayList<View> mViews;
	private ViewPager mViewPager;

	public MainPagerAdapter(ArrayList<View> views, ViewPager viewPager) {
		mViews = views;
		mViewPager = viewPager;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViews.get(position));
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** Sets how many milliseconds the ViewPager takes to scroll to a page. */
	public void setmDuration(final int duration) {
		try {
			// ViewPager keeps its scroller private and gives no setter for the duration.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			// The replacement Scroller drops the duration ViewPager asks for and uses the given
			// one instead; call this before paging so that scrolls use it.
			field.set(mViewPager, new Scroller(mViewPager.getContext()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
					super.startScroll(startX, startY, dx, dy, duration);
				}
			});
		} catch (ReflectiveOperationException e) {
			Log.w("MainPagerAdapter", "scroll duration not set", e);
		}
	}
}
