/**
 * Stand-in for roughike BottomBar (com.roughike:bottom-bar, not served): a horizontal bar of tabs
 * read from the XML resource named by the attribute {@code bb_tabXmlResource}
 * ({@code <tabs><tab id="@+id/.." title=".." icon="@drawable/.."/>...</tabs>}).
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs; tapping one selects it and tells the listeners. */
public class BottomBar extends LinearLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    /**
     * The tab colours are fixed here. The library instead takes its active and inactive tab
     * colours from attributes on the bar or on the tabs in the XML.
     */
    private static final int ACTIVE_COLOR = Color.rgb(0x3F, 0x51, 0xB5);
    private static final int INACTIVE_COLOR = Color.GRAY;

    private final List<View> tabs = new ArrayList<>();
    private int selectedIndex = -1;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int xmlRes = readTabXmlResource(context, attrs);
        if (xmlRes != 0) {
            inflateTabs(xmlRes);
        }
        if (!tabs.isEmpty()) {
            selectTab(0, false);
        }
    }

    private static int readTabXmlResource(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        int attrId = context.getResources().getIdentifier("bb_tabXmlResource", "attr",
                context.getPackageName());
        if (attrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
            int res = a.getResourceId(0, 0);
            a.recycle();
            if (res != 0) {
                return res;
            }
        }
        return attrs.getAttributeResourceValue(RES_AUTO, "bb_tabXmlResource", 0);
    }

    private void inflateTabs(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read BottomBar tabs", e);
        } finally {
            parser.close();
        }
    }

    private void addTab(XmlResourceParser parser) {
        int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
        int titleRes = parser.getAttributeResourceValue(null, "title", 0);
        CharSequence title = titleRes != 0 ? getResources().getText(titleRes)
                : parser.getAttributeValue(null, "title");
        int icon = parser.getAttributeResourceValue(null, "icon", 0);

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setId(id);
        tab.setClickable(true);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        tab.setPadding(pad, pad, pad, pad);
        if (icon != 0) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageResource(icon);
            int size = pad * 4;
            tab.addView(iconView, new LayoutParams(size, size));
        }
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(INACTIVE_COLOR);
        tab.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final int index = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index, true);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void selectTab(int index, boolean notify) {
        if (index == selectedIndex) {
            if (notify && onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(tabs.get(index).getId());
            }
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            LinearLayout group = (LinearLayout) tab;
            for (int c = 0; c < group.getChildCount(); c++) {
                View child = group.getChildAt(c);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(selected ? ACTIVE_COLOR : INACTIVE_COLOR);
                } else {
                    child.setAlpha(selected ? 1f : 0.5f);
                }
            }
        }
        if (notify && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(index).getId());
        }
    }

    /** Sets the selection listener and tells it the tab selected now, as the library does. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && selectedIndex >= 0) {
            listener.onTabSelected(tabs.get(selectedIndex).getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }
}
