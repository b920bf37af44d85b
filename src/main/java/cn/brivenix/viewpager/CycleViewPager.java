/*
 * Shows a list of ImageViews as pages of a ViewPager, with one dot indicator per real page,
 * optional looping and optional timed auto-advance. setData copies the views into imageViews,
 * builds the dots and installs ViewPagerAdapter, which serves pages straight from that list.
 * onPageSelected maps the selected page to currentPosition and a dot index. When looping is on,
 * the list is expected to hold one extra view at each end, which is why it has two fewer dots and
 * the start page is shifted by one. Auto-advance is a loop: scrollTask posts a message to
 * cycleHandler, and the handler moves the pager and re-posts scrollTask; onCreateView must run
 * before setData or setWheel, because both use the views and handler it creates.
 */
package cn.brivenix.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.brivenix.R;
import cn.brivenix.data.vo.ImageVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播
 * 
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener
{
	/**
	 * Inflated in onCreateView; every later method assumes it is already set.
	 */
	BaseViewPager viewPager;
	private FrameLayout contentContainer;
	private BaseViewPager lockablePager;
	private LinearLayout indicatorLayout;
	/**
	 * Created in onCreateView, so setWheel(true) called before then would dereference null.
	 */
	CycleViewPagerHandler cycleHandler;
	/**
	 * The pages in adapter order; in cycle mode this includes the two end views.
	 */
	List<ImageView> imageViews;
	private ImageView[] indicators;

	private ViewPagerAdapter pagerAdapter;
	/**
	 * Auto-advance delay in milliseconds, read each time scrollTask is posted, so setInterval
	 * takes effect from the next post.
	 */
	int intervalMillis = 5000;
	/**
	 * Adapter index of the shown page after onPageSelected has remapped the end views; the
	 * handler, the idle snap and click reports all read it.
	 */
	int currentPosition = 0;
	/**
	 * Set from DRAGGING until the next scroll state; while it is true the handler reschedules
	 * without moving the page.
	 */
	boolean userScrolling = false;
	private boolean cycleEnabled = false; // 是否循环
	boolean wheelEnabled = false; // 是否轮播
	/**
	 * Time of the last auto-advance or settled scroll; scrollTask compares it with the interval to
	 * decide whether to advance.
	 */
	long lastScrollTime = 0;
	/**
	 * scrollMessage asks the handler to advance and re-arm; resumeMessage only re-arms the timer.
	 */
	int scrollMessage = 100;
	int resumeMessage = 101;
	List<ImageVo.Image> images; // 图片条目
	ImageCycleViewListener listener; // 事件监听

	/**
	 * Created here so setData's clear and the adapter's getCount never see null.
	 */
	public CycleViewPager()
	{
		this.imageViews = new ArrayList<ImageView>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflater argument is not used; the layout is inflated with no parent, and
		// onCreateView caches the pager, the indicator row and the content container from it.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_contet, null);
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		contentContainer = (FrameLayout) view.findViewById(R.id.layout_viewager_content);
		cycleHandler = new CycleViewPagerHandler(getActivity())
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				// An empty page list ignores both messages, so the loop stops until new data and a
				// new post arrive.
				if (msg.what == scrollMessage && imageViews.size() != 0)
				{
					if (!userScrolling)
					{
						int maxIndex = imageViews.size() + 1;
						// Wraps past the last index, e.g. with 5 views and currentPosition 4 this
						// gives (4+1)%5 = 0, and in cycle mode onPageSelected then maps page 0 to
						// 3.
						int nextItem = (currentPosition + 1) % imageViews.size();
						viewPager.setCurrentItem(nextItem, true);
						if (nextItem == maxIndex)
						{
							viewPager.setCurrentItem(1, false);
						}
					}
					lastScrollTime = System.currentTimeMillis();
					// Removing any pending scrollTask before posting keeps at most one queued.
					cycleHandler.removeCallbacks(scrollTask);
					cycleHandler.postDelayed(scrollTask, intervalMillis);
				}
				else if (msg.what == resumeMessage && imageViews.size() != 0)
				{
					// Reached when a manual swipe happened recently: the page stays put and the
					// full interval starts again.
					cycleHandler.removeCallbacks(scrollTask);
					cycleHandler.postDelayed(scrollTask, intervalMillis);
				}
			}
		};
		return view;
	}

	/**
	 * 设置数据
	 * 
	 * @param views 视图
	 * @param infos 条目信息
	 * @param cycleListener 监听
	 */
	public void setData(List<ImageView> views, List<ImageVo.Image> infos, ImageCycleViewListener cycleListener)
	{
		// Starts on the first real page.
		setData(views, infos, cycleListener, 0);
	}

	/**
	 * 设置数据
	 * 
	 * @param views 视图
	 * @param imageCycles 图片列表
	 * @param cycleListener 监听
	 * @param position 开始显示的位置
	 */
	public void setData(List<ImageView> views, List<ImageVo.Image> imageCycles, ImageCycleViewListener cycleListener, int position)
	{
		listener = cycleListener;
		this.images = imageCycles;
		// Clearing first means a repeated setData replaces the pages instead of appending to them.
		this.imageViews.clear();
		if (views.size() == 0)
		{
			// With no views the container is hidden, and the adapter and dots from any earlier
			// call stay as they were.
			contentContainer.setVisibility(View.GONE);
		}
		else
		{
			for (ImageView imageView : views)
				imageViews.add(imageView);

			int ivSize = views.size();
			indicators = new ImageView[ivSize];
			if (cycleEnabled)
			{
				// For example, 5 views give 3 dots; cycleEnabled must already be set through
				// setCycle or setWheel for this to apply.
				indicators = new ImageView[ivSize - 2]; // 循环情况下，因为是两端特殊处理的，所以指示器要减2
			}
			indicatorLayout.removeAllViews();
			for (int i = 0; i < indicators.length; i++)
			{
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
				indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
				indicatorLayout.addView(view);
			}
			pagerAdapter = new ViewPagerAdapter();
			// Highlights the first dot; this must follow the loop above, because updateIndicator
			// walks the indicators array.
			updateIndicator(0);
			viewPager.setOffscreenPageLimit(3);
			viewPager.setOnPageChangeListener(this);
			viewPager.setAdapter(pagerAdapter);
			// An out-of-range start falls back to 0, e.g. 7 with 5 views becomes 0.
			position = (position < 0 || position >= views.size()) ? 0 : position;
			if (cycleEnabled)
			{
				// Page 0 is the leading end view, so start position 0 becomes page 1, the first
				// real page.
				position++; // 有循环时，因为视图的增加，位置需要加一。
			}
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * 布局指示器
	 */
	public void layoutIndicator()
	{
		// Bottom-centred, with a 20 px bottom margin, since setMargins takes pixels.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(0, 0, 0, 20);
		indicatorLayout.setLayoutParams(layoutParams);
	}

	/**
	 * 是否循环
	 * 
	 * @return 是否循环
	 */
	public boolean isCycle()
	{
		return cycleEnabled;
	}

	/**
	 * 设置是否循环
	 * 
	 * @param isCycle 是否循环
	 */
	public void setCycle(boolean isCycle)
	{
		// Must be called before setData, which reads the flag when it counts dots and shifts the
		// start page.
		this.cycleEnabled = isCycle;
	}

	/**
	 * 设置是否轮播
	 * 
	 * @param isWheel 是否轮播，轮播意味着循环。所以包含循环，默认为不轮播
	 */
	public void setWheel(boolean isWheel)
	{
		this.wheelEnabled = isWheel;
		// Looping is switched on even when isWheel is false.
		cycleEnabled = true;
		if (isWheel)
		{
			// Starts the auto-advance loop; the handler re-posts after each message.
			cycleHandler.postDelayed(scrollTask, intervalMillis);
		}
	}

	/**
	 * 设置轮播间隔时间
	 * 
	 * @param time 毫秒
	 */
	public void setInterval(int time)
	{
		intervalMillis = time;
	}

	/**
	 * 
	 * 描述：图片轮播任务
	 */
	final Runnable scrollTask = new Runnable()
	{
		public void run()
		{
			if (getActivity() != null && !getActivity().isFinishing())
			{
				if (wheelEnabled)
				{
					long now = System.currentTimeMillis();
					// With a 5000 ms interval the threshold is 4500 ms: 4600 ms since the last
					// scroll advances the page, while 3000 ms (after a manual swipe) only re-arms
					// the timer. The 500 ms margin still lets a task that fires slightly early
					// advance the page.
					if (now - lastScrollTime > intervalMillis - 500)
					{
						cycleHandler.sendEmptyMessage(scrollMessage);
					}
					else
					{
						cycleHandler.sendEmptyMessage(resumeMessage);
					}
				}
			}
		}
	};

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// While the user drags, the timer keeps ticking but does not move pages.
		if (state == ViewPager.SCROLL_STATE_DRAGGING)
		{
			userScrolling = true;
		}
		else
		{
			if (state == ViewPager.SCROLL_STATE_IDLE)
			{
				if (lockablePager != null)
				{
					lockablePager.setScrollable(true);
				}
				// Resetting the time here makes the next pending scrollTask see a recent scroll
				// and postpone auto-advance by a full interval.
				lastScrollTime = System.currentTimeMillis();
				// In cycle mode onPageSelected has already moved currentPosition off an end view,
				// so this snaps to the matching real page.
				viewPager.setCurrentItem(currentPosition, false);// 相邻小范围内移动，没有动画效果
			}
			userScrolling = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// With 5 views (3 real pages) maxIndex is 4: page 0 gives currentPosition 3 and dot 2,
		// page 4 gives currentPosition 1 and dot 0, and page 2 gives dot 1. Without looping the
		// dot index equals the page.
		int maxIndex = imageViews.size() - 1;
		currentPosition = position;
		if (cycleEnabled)
		{
			if (position == 0)
			{
				currentPosition = maxIndex - 1;
			}
			else
			{
				if (position == maxIndex)
				{
					currentPosition = 1;
				}
			}
			position = currentPosition - 1; // 指示器位置调整
		}
		updateIndicator(position);
	}

	/**
	 * 更新指示器
	 * 
	 * @param selectedPosition 所选择的
	 */
	private void updateIndicator(int selectedPosition)
	{
		// Each call resizes every dot to a square one-thirtieth of the display width (36 px on a
		// 1080 px display), marks it unselected, then highlights the chosen one.
		for (int i = 0; i < indicators.length; i++)
		{
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			int screenWight = wm.getDefaultDisplay().getWidth();
			ViewGroup.LayoutParams params = indicators[i].getLayoutParams();
			params.width = screenWight / 30;
			params.height = screenWight / 30;
			indicators[i].setLayoutParams(params);
			indicators[i].setScaleType(ImageView.ScaleType.FIT_XY);
			indicators[i].setBackgroundResource(R.drawable.noupdate_oval);
		}
		if (indicators.length > selectedPosition)
		{
			indicators[selectedPosition].setBackgroundResource(R.drawable.update_oval);
		}
	}

	/**
	 * 描述：ViewPager适配器.
	 */
	class ViewPagerAdapter extends PagerAdapter
	{
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			return instantiateView(container, position);
		}

		@Override
		public int getCount()
		{
			// Counts every view, including the end views in cycle mode.
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}

		public View instantiateView(ViewGroup container, int position)
		{
			// The same ImageView instance is reused for a position, so destroyItem has to remove
			// it from the container before it can be added again.
			ImageView v = imageViews.get(position);
			if (listener != null)
			{
				// The click listener is rebound each time the page is instantiated.
				v.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// The click reports the current page, not the page that owns this view;
						// in cycle mode the minus one skips its leading copy.
						listener.onItemClick(images.get(cycleEnabled ? currentPosition - 1 : currentPosition), currentPosition, view);
					}
				});
			}
			container.addView(v);
			return v;
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
			// existing ones.
			return POSITION_NONE;
		}
	}

	/**
	 * 描述：轮播控件的监听事件
	 */
	public static interface ImageCycleViewListener
	{
		/**
		 * 描述：单击图片事件.
		 * 
		 * @param info 图片条目
		 * @param position 位置
		 * @param imageView 视图
		 */
		void onItemClick(ImageVo.Image info, int position, View imageView);
	}
}
