/*
 * Shows a set of images in a ViewPager that moves forward by itself every three seconds and wraps
 * back to the first page. update rebuilds the list of ImageViews that the adapter serves and
 * restarts the timer. The advance runnable posts itself again only while there are two or more
 * pages. Attaching to the window starts the timer and detaching stops it, so no callbacks run
 * while the view is off the window. Tapping a page reports its index to the click listener.
 */
package com.raldatro.wjh.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldatro.wjh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横幅: 一个 ViewPager (R.id.banner_pager) 逐页显示 update 传入的图片, 每 3 秒自动翻页,
 * 点击一页回调 OnBannerClickListener.OnBannerClicked(页号)。
 */
public class BannerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final List<ImageView> pages = new ArrayList<>();
    private OnBannerClickListener listener;

    /**
     * Example with three pages: the pager goes to 1, then 2, then (2 + 1) % 3 = 0. With one page
     * or none, the runnable ends without posting itself again.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public interface OnBannerClickListener {
        void OnBannerClicked(int pos);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(R.id.banner_pager);
        // The adapter reads pages directly, so any change to that list must be followed by
        // notifyDataSetChanged, as update does.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is one ImageView instance that is added here and removed again in
                // destroyItem before it can be added again.
                ImageView page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // 图片换了一批时旧页一律重建
                return POSITION_NONE;
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * 换上一组图片(地址顺序即页号), 从第一页开始显示。
     */
    public void update(String[] imageUrls) {
        pages.clear();
        for (int i = 0; i < imageUrls.length; i++) {
            // The index is copied into a final local so each click listener reports its own page.
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClicked(position);
                    }
                }
            });
            // Glide shows the placeholder until the image has loaded.
            Glide.with(getContext()).load(imageUrls[i]).placeholder(R.drawable.banner_placeholder).into(page);
            pages.add(page);
        }
        pager.getAdapter().notifyDataSetChanged();
        // false jumps to the first page without animation.
        pager.setCurrentItem(0, false);
        startLoop();
    }

    private void startLoop() {
        // Removing first keeps at most one advance queued, even when both update and attaching
        // call this.
        removeCallbacks(advance);
        if (pages.size() > 1) {
            postDelayed(advance, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
