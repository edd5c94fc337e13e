/*
 * Compound row that inflates an icon, a title and a subtitle into itself and fills them from XML
 * attributes in the two-argument constructor, or later through setters and the exposed getters.
 * initViews has to run first in every constructor because all later writes go through the child
 * view references it looks up.
 */
package com.daltavio.ssjywjzapp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

public class VipPowerItem extends LinearLayout {


    /********************属性 开始********************/
    /**
     * 总根view
     */
    private View rootView;

    private ImageView iconView;

    private TextView titleView;

    private TextView subtitleView;


    private String title;

    private String desc;

    private Drawable iconDrawable;

    /********************属性 结束********************/

    /********************构造函数 开始********************/

    public VipPowerItem(Context context) {
        super(context);
        initViews(context, null);
    }

    public VipPowerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        // Indices 6, 0 and 4 are positions within R.styleable.VipPowerItem, not attribute ids; the
        // subtitle text comes from index 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipPowerItem);
        if (typedArray != null) {

            title = typedArray.getString(6);

            desc = typedArray.getString(0);

            iconDrawable = typedArray.getDrawable(4);
        }
        // Each value is applied on its own, so a missing attribute leaves the layout's default for
        // just that view.
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }


        if (title != null) {
            titleView.setText(title);
        }

        if (desc != null) {
            subtitleView.setText(desc);
        }
    }


    /**
     * Only inflates the layout; no styled attributes are read in this constructor.
     */
    public VipPowerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VipPowerItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }
    /********************构造函数 结束********************/
    

    private void initViews(Context context, AttributeSet attrs){
        rootView = View.inflate(getContext(), R.layout.vip_power_item_view,this);
        iconView = rootView.findViewById(R.id.vip_power_icon);
        titleView = rootView.findViewById(R.id.vip_power_title);
        subtitleView = rootView.findViewById(R.id.vip_power_subtitle);
    }

    /**
     * Returns the subtitle view, the same one setmDesc writes to.
     */
    public TextView getmDescView() {
        return subtitleView;
    }

    public ImageView getmIconView() {
        return iconView;
    }

    public TextView getmTitleView() {
        return titleView;
    }

    public void setmDesc(String desc) {
        this.subtitleView.setText(desc);
    }

    /**
     * Takes a resource id, not a drawable, and replaces any icon set from XML.
     */
    public void setmIconView(int icon) {
        this.iconView.setImageResource(icon);
    }

    public void setmTitle(String title) {
        this.titleView.setText(title);
    }

}
