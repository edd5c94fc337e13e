/*
 * Builds a recommendation card with one large picture, a tag image, a title and a read count,
 * inflated from single_big_recommend. XML attributes fill these children once in the two-argument
 * constructor. Afterwards callers change them through setTitle, setReadNumber and setTitlePic,
 * which write to the child views directly, and showTag makes the tag image visible.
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
 * 单张大图片的推荐Item
 */
public class SingleBigRecommend extends LinearLayout {
    private View rootView;
    private ImageView titlePicView;
    private ImageView tagPicView;
    private TextView titleView;
    private TextView readNumberView;

    private String titleText;
    private String readNumberText;
    private Drawable titlePicDrawable;
    private  Drawable tagDrawable;

    public ImageView getTitlePicView() {
        return titlePicView;
    }

    public SingleBigRecommend(Context context) {
        super(context);
        initView(context, null);
    }

    public SingleBigRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        // Read by position within the styleable named here: title 7, read count 0, picture 5, tag
        // 3. Absent entries come back null.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingleSmallRecommend);
        if (array != null) {
            titleText = array.getString(7);
            readNumberText = array.getString(0);
            titlePicDrawable = array.getDrawable(5);
            tagDrawable = array.getDrawable(3);
        }
        if (titlePicDrawable != null) {
            titlePicView.setImageDrawable(titlePicDrawable);
        }
        // With no tag drawable in XML, the tag falls back to the app_update drawable, so on this
        // path the tag view always gets an image.
        if (tagDrawable != null) {
            tagPicView.setImageDrawable(tagDrawable);
        } else {
            tagPicView.setImageResource(R.drawable.app_update);
        }
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (readNumberText != null) {
            readNumberView.setText(readNumberText);
        }

    }

    public SingleBigRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates only; neither attributes nor the app_update fallback are applied here.
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        rootView = View.inflate(getContext(), R.layout.single_big_recommend, this);
        titlePicView = rootView.findViewById(R.id.title_pic);
        tagPicView = rootView.findViewById(R.id.single_big_tag);
        titleView = rootView.findViewById(R.id.single_big_title);
        readNumberView = rootView.findViewById(R.id.single_big_read_number);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setReadNumber(String readNumber) {
        readNumberView.setText(readNumber);
    }

    public void setTitlePic(int picId) {
        // picId is a drawable resource id.
        titlePicView.setImageResource(picId);
    }

    public void setTagPic(Drawable tag_Drawable) {
        this.tagDrawable = tag_Drawable;
    }
    public void showTag(){
        // Only changes visibility; the image shown in the tag view is not changed here.
        tagPicView.setVisibility(View.VISIBLE);
    }
}
