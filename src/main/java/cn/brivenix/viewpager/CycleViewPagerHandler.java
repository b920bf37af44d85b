/*
 * A Handler that only keeps the Context it was built with; CycleViewPager overrides its
 * handleMessage.
 */
package cn.brivenix.viewpager;

import android.content.Context;
import android.os.Handler;

/**
 * 图片轮播
 */
public class CycleViewPagerHandler extends Handler
{
	Context context;

	public CycleViewPagerHandler(Context context)
	{
		super();
		this.context = context;
	}
}
