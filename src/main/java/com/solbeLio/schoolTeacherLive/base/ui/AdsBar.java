/*
 * ViewPager that shows a fixed set of views and can advance them on a timer. setViewPagerViews
 * copies the list and installs an adapter. startAutoPlay posts playTask on the main looper every
 * 3000 ms until stopAutoPlay or detachment removes it.
 */
package com.solbeLio.schoolTeacherLive.base.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告栏：逐页自动轮播，最后一页之后回到第一页。
 */
public class AdsBar extends ViewPager {

    /**
     * 轮播间隔（毫秒）
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private final List<View> views = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting when auto play is off or there is at most one page.
            if (!autoPlay || views.size() <= 1) {
                return;
            }
            int next = (getCurrentItem() + 1) % views.size();
            // Animation is used except when wrapping to the first page. With three pages, from
            // index 2 the next index is (2+1)%3 = 0, which is set without scrolling back across
            // all the pages.
            setCurrentItem(next, next != 0);
            handler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public AdsBar(Context context) {
        super(context);
    }

    public AdsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置广告页，从第一页开始显示
     */
    public void setViewPagerViews(List<View> list) {
        views.clear();
        if (list != null) {
            views.addAll(list);
        }
        setAdapter(new AdsAdapter());
        setCurrentItem(0, false);
    }

    public void startAutoPlay() {
        // Removing the task first keeps repeated starts from running two chains at once.
        handler.removeCallbacks(playTask);
        autoPlay = true;
        handler.postDelayed(playTask, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is removed and autoPlay stays true, so after reattachment
        // startAutoPlay must be called again.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class AdsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // A View can have only one parent, so it is taken off any previous container before
            // being added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
