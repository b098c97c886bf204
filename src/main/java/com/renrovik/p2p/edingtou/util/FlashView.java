/*
 * Shows a home-page banner carousel. setImageUris builds one ImageView per URL into images and a
 * matching indicator dot into dots, then sets a new FlashAdapter over images on the ViewPager. The
 * page-change listener lights the dot whose index equals the selected page. autoPlay is posted on
 * this view's queue, moves one page forward every PLAY_DELAY milliseconds and posts itself again.
 * setImageUris and onDetachedFromWindow both remove pending autoPlay posts, so a new list or a
 * detached view does not leave an extra chain running.
 */
package com.renrovik.p2p.edingtou.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrovik.p2p.edingtou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：按地址加载图片，下方圆点指示当前页，每4秒自动翻页，点击回调图片位置
 */
public class FlashView extends FrameLayout {

	private static final long PLAY_DELAY = 4000;

	private ViewPager viewPager;
	private LinearLayout dotLayout;
	private List<ImageView> images = new ArrayList<ImageView>();
	private List<ImageView> dots = new ArrayList<ImageView>();
	private FlashViewListener listener;
	private DisplayImageOptions options;

	private Runnable autoPlay = new Runnable() {
		@Override
		public void run() {
			// Wraps to the first page: with 3 images, page 2 goes to (2+1)%3 = 0. autoPlay is only
			// posted when there are at least two images and is removed before images is cleared,
			// so size is never zero here.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
			postDelayed(this, PLAY_DELAY);
		}
	};

	public FlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true makes the layout's views children of this FrameLayout, so findViewById
		// below finds them.
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		dotLayout = (LinearLayout) findViewById(R.id.linearlayout);
		// The same placeholder shows while loading, for an empty URI and on failure, and downloads
		// are cached on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.top_img_loadings)
				.showImageForEmptyUri(R.drawable.top_img_loadings)
				.showImageOnFail(R.drawable.top_img_loadings)
				.cacheOnDisk(true).build();
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dots.size(); i++) {
					dots.get(i).setImageResource(i == position ? R.drawable.circle_show : R.drawable.circle_hide);
				}
			}
		});
		// Starts with the empty list, so the pager shows the default image until URLs arrive.
		setImageUris(new ArrayList<String>());
	}

	/**
	 * 圆点所在布局的gravity
	 */
	public void setDotGravity(int gravity) {
		dotLayout.setGravity(gravity);
	}

	public void setOnFlashViewListener(FlashViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 按图片地址重建轮播页；列表为空时显示一张默认图
	 */
	public void setImageUris(List<String> urls) {
		// Everything from the previous list is dropped before rebuilding, which keeps images and
		// dots index-aligned with urls.
		removeCallbacks(autoPlay);
		images.clear();
		dots.clear();
		dotLayout.removeAllViews();
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = newImage(i);
			ImageLoader.getInstance().displayImage(urls.get(i), image, options);
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(i == 0 ? R.drawable.circle_show : R.drawable.circle_hide);
			// This is 4 dp in pixels, so at density 2.0 each dot gets 8 px on both sides.
			int margin = (int) (4 * getResources().getDisplayMetrics().density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			dotLayout.addView(dot, params);
			dots.add(dot);
		}
		// The default image gets no dot, and a tap on it reports position 0.
		if (urls.isEmpty()) {
			newImage(0).setImageResource(R.drawable.top_img_loadings);
		}
		viewPager.setAdapter(new FlashAdapter());
		if (images.size() > 1) {
			postDelayed(autoPlay, PLAY_DELAY);
		}
	}

	/**
	 * position is fixed for each image, so a tap reports that image's index in the urls list.
	 */
	private ImageView newImage(final int position) {
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(position);
			}
		});
		images.add(image);
		return image;
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoPlay);
		super.onDetachedFromWindow();
	}

	private class FlashAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(images.get(position));
			return images.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
