/*
 * Compound view that inflates a layout holding three pictures, a tag image, a title and a
 * read-count text into itself. It then fills them from XML attributes (two-argument constructor
 * only) or later through setters. Every constructor runs initViews first, so the child views exist
 * before anything writes to them. The three getters hand out the picture views so callers can load
 * images into them directly.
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

import java.util.ArrayList;

public class ThreeSmallStyle extends LinearLayout {


    /********************属性 开始********************/
    /**
     * 总根view
     */
    private View rootView;

    private ImageView picOneView;

    private ImageView picTwoView;

    private ImageView picThreeView;

    private ImageView tagView;

    private TextView titleView;

    private TextView readNumberView;

    private String title;

    private String readNumber;

    private Drawable picOneDrawable;

    private Drawable picTwoDrawable;

    private Drawable picThreeDrawable;

    private Drawable tagDrawable;

    /********************属性 结束********************/

    /********************构造函数 开始********************/

    public ThreeSmallStyle(Context context) {
        super(context);
        initViews(context,null);
    }

    /**
     * Used when the view is inflated from XML; initViews must run before the attribute block
     * because the writes below need the child view references it sets.
     */
    public ThreeSmallStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);

        // The numbers passed to getString and getDrawable are positions within
        // R.styleable.ThreeSmallStyle, so reordering or adding attributes there changes which
        // value each index reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThreeSmallStyle);
        if(typedArray !=null){

            title = typedArray.getString(8);

            readNumber = typedArray.getString(3);

            picOneDrawable = typedArray.getDrawable(0);

            picTwoDrawable = typedArray.getDrawable(2);

            picThreeDrawable = typedArray.getDrawable(1);

            tagDrawable = typedArray.getDrawable(6);

        }

        // Pictures are applied all or nothing: if any one of the three drawables is missing, all
        // three keep whatever the layout file gave them.
        if(picOneDrawable != null && picTwoDrawable!=null && picThreeDrawable !=null){

            picOneView.setImageDrawable(picOneDrawable);

            picTwoView.setImageDrawable(picTwoDrawable);

            picThreeView.setImageDrawable(picThreeDrawable);

        }


        // Without a tag attribute the tag falls back to R.mipmap.logo rather than staying empty.
        if(tagDrawable != null){
            tagView.setImageDrawable(tagDrawable);
        }else{
           tagView.setImageResource(R.mipmap.logo);
        }

        // A missing title or read-number attribute leaves the layout's own text in place.
        if(title!=null){
            titleView.setText(title);
        }

        if(readNumber !=null){
            readNumberView.setText(readNumber);
        }
    }



    /**
     * Only inflates the layout; unlike the two-argument form, no styled attributes are read here.
     */
    public ThreeSmallStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThreeSmallStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context,attrs);
    }
    /********************构造函数 结束********************/
    

    private void initViews(Context context, AttributeSet attrs){
        // With this view passed as root, View.inflate attaches the layout's children here and
        // returns this view, so the lookups below search those new children.
        rootView = View.inflate(getContext(), R.layout.three_small_recommend,this);
        picOneView = rootView.findViewById(R.id.three_pic_one);
        picTwoView = rootView.findViewById(R.id.three_pic_two);
        picThreeView = rootView.findViewById(R.id.three_pic_three);
        tagView = rootView.findViewById(R.id.three_pic_tag);
        titleView = rootView.findViewById(R.id.three_pic_title);
        readNumberView = rootView.findViewById(R.id.three_pic_read_number);

    }

    /**
     * Changes visibility only; the tag image itself comes from the constructor.
     */
    public void showTag(){
        tagView.setVisibility(VISIBLE);
    }

    public ImageView getTitlePicView1(){
        return picOneView;
    }
    public ImageView getTitlePicView2(){
        return picTwoView;
    }
    public ImageView getTitlePicView3(){
        return picThreeView;
    }

    public void setReadNumber(String readNumber) {
        this.readNumberView.setText(readNumber);
    }

    /**
     * Stores the drawable in tagDrawable only; tagView's image is not changed by this call.
     */
    public void setTagPic(Drawable drawable) {
        this.tagDrawable = drawable;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Needs at least three resource ids: entries 0, 1 and 2 go to pictures one, two and three, and
     * later entries are ignored. A shorter list makes ArrayList.get throw
     * IndexOutOfBoundsException, and a null entry throws NullPointerException when unboxed.
     */
    public void setTitlePic(ArrayList<Integer> picDrawable) {
        picOneView.setImageResource(picDrawable.get(0));

        picTwoView.setImageResource(picDrawable.get(1));

        picThreeView.setImageResource(picDrawable.get(2));
    }

    public void setTitlePicThree(int picDrawable) {
        this.picThreeView.setImageResource(picDrawable);
    }

    public void setTitlePicTwo(int picDrawable) {
        this.picTwoView.setImageResource(picDrawable);
    }

    /**
     * GONE also gives up the tag's space in the layout, whereas showTag sets VISIBLE.
     */
    public void hideTag() {
        this.tagView.setVisibility(GONE);
    }
}
