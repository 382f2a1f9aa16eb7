/*
 * A pager that shows three fixed slide images and advances to the next one every three seconds,
 * wrapping from the last back to the first. Auto-scroll starts in the constructor and stops for
 * good once the view is touched or detached, because both paths clear the task field that each
 * tick checks.
 */
package com.valnoro.polabox.customization.giftcard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valnoro.polabox.R;

public class ProductImageGiftCard extends ViewPager {

	/**
	 * Each page is a center-cropped ImageView created on demand and used directly as the page key
	 * object.
	 */
	private static final class GiftCardPagerAdapter extends PagerAdapter {

		private final int[] imageResIds = {
				R.drawable.catalog_product_page_gift_card_slide_1,
				R.drawable.catalog_product_page_gift_card_slide_2,
				R.drawable.catalog_product_page_gift_card_slide_3,
		};

		@Override
		public int getCount() {
			return imageResIds.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			ImageView slideImage = new ImageView(container.getContext());
			slideImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			slideImage.setImageResource(imageResIds[position]);
			container.addView(slideImage);
			return slideImage;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	private final PagerAdapter slideAdapter = new GiftCardPagerAdapter();
	private final Handler autoScrollHandler = new Handler();
	private Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			// Later ticks are posted through the view's own postDelayed, not through
			// autoScrollHandler, so removing callbacks from the handler does not cancel them; this
			// null check is what ends the loop.
			if (autoScrollTask == null) {  // auto-scroll was stopped
				return;
			}
			showNextSlide();
			postDelayed(this, 3000L);
		}
	};

	public ProductImageGiftCard(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		startAutoScroll();
	}

	private void startAutoScroll() {
		setAdapter(slideAdapter);
		autoScrollHandler.postDelayed(autoScrollTask, 3000L);
	}

	private void showNextSlide() {
		int currentPosition = getCurrentItem();
		// Wraps around: with three slides, position 2 gives (2 + 1) % 3 = 0.
		int nextPosition = (currentPosition + 1) % slideAdapter.getCount();
		setCurrentItem(nextPosition, true);
	}

	@Override
	protected void onDetachedFromWindow() {
		autoScrollHandler.removeCallbacksAndMessages(null);
		autoScrollTask = null;
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		autoScrollHandler.removeCallbacks(autoScrollTask);
		autoScrollTask = null;
		return super.onTouchEvent(ev);
	}
}
