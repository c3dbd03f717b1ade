/*
 * Feeds a ViewPager one full-size ImageView per page, each showing the drawable id at the same
 * index in the given list. It also keeps the public page index and a "Page N" label in step with
 * the page the pager selects. The constructor registers the listener, so tracking starts once the
 * adapter is built. getCount reports the given total, not the list size, so the total must not
 * exceed the list length.
 */
package com.dratara.maps.voice.navigation.apps;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One full-screen ImageView a page. PositionOfImage and the page label follow the page on
 * screen.
 */
public class gMainActivityAdapter extends PagerAdapter {
	private Activity _activity;
	private ArrayList<Integer> _imageIds;
	private int _totalPages;
	/**
	 * Starts at 0 and changes only in onPageSelected, whether the page changed by swipe or by
	 * setCurrentItem.
	 */
	public int PositionOfImage;

	// constructor
	public gMainActivityAdapter(Activity activity, ArrayList<Integer> imageIds,
			ViewPager viewPager, final TextView pageLabel, int totalPages) {
		this._activity = activity;
		this._imageIds = imageIds;
		this._totalPages = totalPages;

		// setOnPageChangeListener holds a single listener, so this replaces any listener set on
		// the pager before.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position is zero-based, the label one-based.
				PositionOfImage = position;
				// For example, position 26 sets the label to "Page 27".
				pageLabel.setText("Page " + (position + 1));
			}
		});
	}

	@Override
	public int getCount() {
		return _totalPages;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity is enough here.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imgDisplay = new ImageView(_activity);
		imgDisplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// position indexes the id list directly, so every position below getCount needs an entry.
		imgDisplay.setImageResource(_imageIds.get(position));
		container.addView(imgDisplay, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return imgDisplay;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the ImageView that instantiateItem returned for this position.
		container.removeView((View) object);
	}
}
