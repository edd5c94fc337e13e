/*
 * Builds an icon-plus-two-lines button: it inflates image_text_button into itself and finds the
 * icon, title and description views. When built from XML, it fills them from the ImageTextButton
 * styleable. The public setters write straight into those child views, so they work whichever
 * constructor ran.
 */
package com.daltavio.ssjywjzapp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

public class ImageTextButton extends LinearLayout {

    private View rootView;
    private ImageView iconView;//控件图标
    private TextView btnTitleView;//控件title显示
    private TextView btnDescView;//控价desc显示

    /**
     * Hold only what XML supplied in the two-argument constructor; the setters below bypass these
     * fields.
     */
    private String titleText;
    private String descText;
    private Drawable iconDrawable;

    public ImageTextButton(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

        // Read by position: title 6, description 0, icon 4. Absent attributes come back null and
        // leave the layout's default content in place.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        if (array != null) {
            titleText = array.getString(6);
            descText = array.getString(0);
            iconDrawable = array.getDrawable(4);
        }
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }
        if (titleText != null) {
            btnTitleView.setText(titleText);
        }
        if (descText != null) {
            btnDescView.setText(descText);
        }

    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates only; XML attributes are not applied on the three- and four-argument paths.
        initView(context, attrs);
    }

    /**
     * LinearLayout's four-argument constructor exists from API 21, so this one targets that level
     * and up.
     */
    @TargetApi(21)
    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        rootView = View.inflate(getContext(), R.layout.image_text_button, this);
        iconView = rootView.findViewById(R.id.image_button_image);
        btnTitleView = rootView.findViewById(R.id.image_button_title);
        btnDescView = rootView.findViewById(R.id.image_button_subtitle);
    }

    public ImageView getmIconView() {
        return iconView;
    }

    /**
     * Takes a drawable resource id, not a view id, and loads it into the icon.
     */
    public void setmIconView(int mIconViewId) {
        this.iconView.setImageResource(mIconViewId);
    }

    public TextView getmBtnTitleView() {
        return btnTitleView;
    }

    public void setmBtnTitle(String mBtnTitle) {
        this.btnTitleView.setText(mBtnTitle);
    }

    public TextView getmBtnDescView() {
        return btnDescView;
    }

    public void setmBtnDesc(String mBtnDesc) {
        this.btnDescView.setText(mBtnDesc);
    }
}
