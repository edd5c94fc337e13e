/*
 * The pager shows one coloured text page per PAGES entry, and a row of grey dots is built to
 * match. A separate current-dot view is shifted along the dots in step with the swipe. Once the
 * indicator is laid out, GuideLayoutListener supplies the dot spacing. The done button appears
 * only while the last page is selected, and its click goes through GuideDoneClickListener.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

/**
 * First-run guide: pages to swipe through, a dot per page with a dot that follows the swipe, and a
 * button on the last page that marks the guide as shown and opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * PAGES and COLORS are read by the same page index, so both must keep the same length.
     */
    private static final String[] PAGES = {"家校共育 网校相伴", "名师课堂 随时收听", "学分换礼 精彩活动"};
    private static final int[] COLORS = {0xFF42A5F5, 0xFF26A69A, 0xFFFFA726};

    LinearLayout indicatorLayout;
    /** Distance between two neighbouring dots, measured once laid out. */
    int indicatorOffset;
    private View currentDot;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = findViewById(R.id.guide_pager);
        indicatorLayout = findViewById(R.id.guide_indicator);
        currentDot = findViewById(R.id.guide_indicator_current);
        doneButton = findViewById(R.id.guide_done);

        // 10 dp in pixels; at density 2.0 this is 20 px.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PAGES.length; i++) {
            View dot = new View(this);
            dot.setBackgroundColor(Color.LTGRAY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                // Each dot after the first leaves a gap of one dot width, so dot starts sit 2 ×
                // size apart (40 px at density 2.0).
                params.leftMargin = size;
            }
            indicatorLayout.addView(dot, params);
        }
        indicatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));

        pager.setAdapter(new GuidePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Worked number: with a 40 px offset, halfway from page 1 to page 2 (position 1,
                // offset 0.5) moves the dot 40 × 1.5 = 60 px. Until the offset is measured it is
                // 0, and the dot stays on the first place.
                currentDot.setTranslationX(indicatorOffset * (position + positionOffset));
            }

            @Override
            public void onPageSelected(int position) {
                // Only a page selection changes this, so the button's state on the first page
                // comes from the layout.
                doneButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        doneButton.setOnClickListener(new GuideDoneClickListener(this));
    }

    /** Opens the main screen. */
    void finishGuide() {
        startActivity(new Intent(this, MainActivity.class));
    }

    /** One full-screen page per guide text. */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the whole
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(GuideActivity.this);
            page.setText(PAGES[position]);
            page.setTextSize(26);
            page.setTextColor(Color.WHITE);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(COLORS[position]);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
