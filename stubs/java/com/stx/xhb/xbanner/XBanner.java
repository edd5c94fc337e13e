/**
 * Stand-in for XBanner (com.stx.xhb.xbanner, not served), with the obfuscated names the app calls:
 * {@code a(models, tips)} = setData, {@code a(XBannerAdapter|d_2)} = loadImage, {@code a()} =
 * startAutoPlay, {@code b()} = stopAutoPlay; nested {@code c_2}/{@code d_2} are the obfuscated
 * OnItemClickListener/XBannerAdapter. A ViewPager of image pages, each filled by the load
 * callback, with the current page's tip below and autoplay on a Handler.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Looping, auto-playing image banner. */
public class XBanner extends RelativeLayout {
    private static final int LOOPS = 400;
    private static final int PLAY_DELAY = 5000;

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /** OnItemClickListener under its obfuscated name. */
    public interface c_2 {
        void a(XBanner banner, Object model, View view, int position);
    }

    /** XBannerAdapter under its obfuscated name. */
    public interface d_2 {
        void a(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final TextView tipView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private c_2 clickListener;
    private d_2 loader;
    private boolean autoPlayAble = true;
    private boolean playing = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                int item = pager.getCurrentItem() + 1;
                pager.setCurrentItem(item < pageCount() ? item : firstItem());
            }
            schedule();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only this tip line is shown under the pages; unlike XBanner, no indicator points are
        // drawn.
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x44000000);
        tipView.setSingleLine(true);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tipView.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams tipParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(tipView, tipParams);
        tipView.setVisibility(GONE);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    private int pageCount() {
        int real = models.size();
        return real <= 1 ? real : real * LOOPS;
    }

    private int firstItem() {
        int real = models.size();
        if (real <= 1) {
            return 0;
        }
        int middle = pageCount() / 2;
        return middle - middle % real;
    }

    private void showTip(int position) {
        int real = models.size();
        String tip = real > 0 && position % real < tips.size() ? tips.get(position % real) : null;
        tipView.setText(tip);
        tipView.setVisibility(tip == null || tip.isEmpty() ? GONE : VISIBLE);
    }

    /** setData: one page per model, with the tip of the same index shown under it. */
    public void a(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips.clear();
        if (tips != null) {
            this.tips.addAll(tips);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(firstItem(), false);
        showTip(pager.getCurrentItem());
        schedule();
    }

    /** loadImage: fills each page's ImageView. */
    public void a(final XBannerAdapter adapter) {
        a(new d_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                adapter.loadBanner(banner, model, view, position);
            }
        });
    }

    /** loadImage: fills each page's ImageView. */
    public void a(d_2 loader) {
        this.loader = loader;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new c_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                listener.onItemClick(banner, model, view, position);
            }
        });
    }

    public void setOnItemClickListener(c_2 listener) {
        clickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        schedule();
    }

    /** startAutoPlay. */
    public void a() {
        playing = true;
        schedule();
    }

    /** stopAutoPlay. */
    public void b() {
        playing = false;
        handler.removeCallbacks(next);
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (playing && autoPlayAble && models.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(next, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** One ImageView page per model, repeated for looping. */
    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % models.size();
            final Object model = models.get(real);
            final ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.a(XBanner.this, model, v, real);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (loader != null) {
                loader.a(XBanner.this, model, page, real);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
