/*
 * Receives carousel item clicks for the home banner. In cycle mode it shifts the position down by
 * one to discount the padded copy of the last image placed first.
 */
package cn.brivenix.fragment;

import android.view.View;

import cn.brivenix.data.vo.ImageVo;
import cn.brivenix.viewpager.CycleViewPager;

class BannerListener implements CycleViewPager.ImageCycleViewListener {
    HomeFragment fragment;

    BannerListener(HomeFragment bindedFragment) {
        this.fragment = bindedFragment;
    }

    @Override
    public void onItemClick(ImageVo.Image imageInfo, int position, View imageView) {
        if (fragment.cycleViewPager.isCycle()) {
            position = position - 1;
        }
    }
}
