/*
 * Builds a recommendation card with three small pictures, a tag image, a title and a read count,
 * inflated from three_small_recommend. The two-argument constructor fills these from the
 * ThreeSmallStyle styleable. Afterwards setTitle, setReadNumber and the picture setters write to
 * the child views directly. Three getters expose the pictures for callers that load images
 * themselves.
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

import java.util.ArrayList;

/**
 * 三张小图片的推荐Item
 */
public class ThreeSmallRecommend extends LinearLayout {
    private View rootView;
    private ImageView titlePicOne;
    private ImageView titlePicTwo;
    private ImageView titlePicThree;
    private ImageView tagPicView;
    private TextView titleView;
    private TextView readNumberView;

    private String titleText;
    private String readNumberText;
    private  Drawable picOneDrawable;
    private  Drawable picTwoDrawable;
    private  Drawable picThreeDrawable;
    private  Drawable tagDrawable;
    public ThreeSmallRecommend(Context context) {
        super(context);
        initView(context, null);
    }

    public ThreeSmallRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Has to precede the attribute block, which writes to the children that initView finds.
        initView(context, attrs);
        // Values are read by position within the ThreeSmallStyle styleable: title 8, read count 3,
        // pictures 0, 2 and 1, tag 6.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ThreeSmallStyle);
        if (array != null) {
            titleText = array.getString(8);
            readNumberText = array.getString(3);
            picOneDrawable = array.getDrawable(0);
            picTwoDrawable = array.getDrawable(2);
            picThreeDrawable = array.getDrawable(1);
            tagDrawable = array.getDrawable(6);
        }
        // The three pictures are applied together or not at all. If only pictures one and three
        // are set in XML, all three keep the layout's images.
        if (picOneDrawable != null && picTwoDrawable != null &&picThreeDrawable != null) {
            titlePicOne.setImageDrawable(picOneDrawable);
            titlePicTwo.setImageDrawable(picTwoDrawable);
            titlePicThree.setImageDrawable(picThreeDrawable);
        }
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

    public ThreeSmallRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates only; no attributes and no tag fallback are applied here.
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        rootView = View.inflate(getContext(), R.layout.three_small_recommend, this);
        titlePicOne = rootView.findViewById(R.id.three_pic_one);
        titlePicTwo = rootView.findViewById(R.id.three_pic_two);
        titlePicThree = rootView.findViewById(R.id.three_pic_three);
        tagPicView = rootView.findViewById(R.id.three_pic_tag);
        titleView = rootView.findViewById(R.id.three_pic_title);
        readNumberView = rootView.findViewById(R.id.three_pic_read_number);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setReadNumber(String readNumber) {
        readNumberView.setText(readNumber);
    }

    /**
     * Uses the first three entries in order and ignores the rest. With a list of two, pictures one
     * and two are changed and then get(2) throws IndexOutOfBoundsException. A null entry fails
     * when it is unboxed to int.
     */
    public void setTitlePic(ArrayList<Integer> picIds) {
        titlePicOne.setImageResource(picIds.get(0));
        titlePicTwo.setImageResource(picIds.get(1));
        titlePicThree.setImageResource(picIds.get(2));
    }
    /**
     * Changes picture two alone; setTitlePicThree does the same for picture three.
     */
    public void setTitlePicTwo(int picId) {
        titlePicTwo.setImageResource(picId);
    }
    public void setTitlePicThree(int picId) {
        titlePicThree.setImageResource(picId);
    }
    public void setTagPic(Drawable tag_Drawable) {
        this.tagDrawable = tag_Drawable;
    }
    public void showTag(){
        // Visibility only; the tag image itself is not changed here.
        tagPicView.setVisibility(View.VISIBLE);
    }
    public ImageView getTitlePicView1() {
        return this.titlePicOne;
    }
    public ImageView getTitlePicView2() {
        return this.titlePicTwo;
    }
    public ImageView getTitlePicView3() {
        return this.titlePicThree;
    }
}
