/*
 * Builds a recommendation card with one small picture, a tag image, a title and a read count,
 * inflated from single_small_recommend. Picture, title and read count come from the
 * SingleSmallRecommend styleable. The tag attribute is read as a string and only decides whether
 * the tag image is replaced. Later changes go through setters that write to the child views, and
 * getTitlePicView exposes the picture so callers can load into it.
 */
package com.daltavio.ssjywjzapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

/**
 * 单张小图片的推荐Item
 */
public class SingleSmallRecommend extends LinearLayout {
    private View rootView;
    private ImageView titlePicView;
    private ImageView tagPicView;
    private TextView titleView;
    private TextView readNumberView;

    private String titleText;
    private String readNumberText;
    private Drawable titlePicDrawable;
    private  String tagText;

    public SingleSmallRecommend(Context context) {
        super(context);
        initView(context, null);
    }
    public SingleSmallRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        // Read by position: title 7, read count 0, picture 5, tag text 3. Absent entries come back
        // null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingleSmallRecommend);
        if (array != null) {
            titleText = array.getString(7);
            readNumberText = array.getString(0);
            titlePicDrawable = array.getDrawable(5);
            tagText = array.getString(3);
        }
        if (titlePicDrawable != null) {
            titlePicView.setImageDrawable(titlePicDrawable);
        }
        // A missing tag attribute sets the app_update drawable. When a tag string is given, the
        // tag image keeps whatever the layout declares and the string itself is not displayed.
        if (tagText == null) {
            tagPicView.setImageResource(R.drawable.app_update);
        }
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (readNumberText != null) {
            readNumberView.setText(readNumberText);
        }

    }
    public SingleSmallRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates only; no attribute values and no tag fallback are applied here.
        initView(context, attrs);
    }
    private void initView(Context context, AttributeSet attrs) {
        rootView = View.inflate(getContext(), R.layout.single_small_recommend, this);
        titlePicView = rootView.findViewById(R.id.title_pic);
        tagPicView = rootView.findViewById(R.id.single_small_tag);
        titleView = rootView.findViewById(R.id.single_small_title);
        readNumberView = rootView.findViewById(R.id.single_small_read_number);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setReadNumber(String readNumber) {
        readNumberView.setText(readNumber);
    }

    public void setTitlePic(int picId) {
        titlePicView.setImageResource(picId);
    }

    public ImageView getTitlePicView() {
        return this.titlePicView;
    }
    public void setTagPic(String tag_Drawable) {
        this.tagText = tag_Drawable;
    }
    public void showTag() {
        // Visibility only; the image in tagPicView is unchanged.
        tagPicView.setVisibility(View.VISIBLE);
    }
}
