/*
 * Inflates audio_item_layout into this LinearLayout as one audio row and keeps references to its
 * two images and four text views. When the row is built from XML, it copies any styled attributes
 * that are set onto those children. Every constructor runs initView first, so the child references
 * exist before anything writes to them. The getters hand out the inflated children so callers can
 * change their text and images directly.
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

public class AudioItem extends LinearLayout {
    private View rootView;
    private ImageView audioPic;
    private ImageView rightPic;
    private TextView audioTitle;
    private TextView gradeRecommend;
    private TextView listenedNumber;
    private TextView audioId;

    /**
     * Raw values read from XML in the two-argument constructor. Each stays null when its attribute
     * is absent.
     */
    private String titleText;
    private String gradeText;
    private Drawable audioPicDrawable;
    private Drawable rightPicDrawable;
    private String listenedText;
    private String idText;
    public AudioItem(Context context) {
        super(context);
        initView(context, null);
    }

    public AudioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before the attribute block, because the setText and setImageDrawable calls
        // below need the child views that initView finds.
        initView(context, attrs);

        // Values are taken by position within the AudioItem styleable: id 0, listened count 1,
        // picture 2, title 3, grade 4, right picture 5. getString and getDrawable give null for
        // any attribute the XML leaves out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AudioItem);
        if (array != null) {
            titleText = array.getString(3);
            gradeText = array.getString(4);
            audioPicDrawable = array.getDrawable(2);
            rightPicDrawable = array.getDrawable(5);
            listenedText = array.getString(1);
            idText = array.getString(0);
        }
        // Each child is written only when its attribute was given. A tag with just a title changes
        // audioTitle and leaves the other five children as the layout defines them.
        if (titleText != null) {
            audioTitle.setText((titleText));
        }
        if (gradeText != null) {
            gradeRecommend.setText(gradeText);
        }
        if (listenedText != null) {
            listenedNumber.setText(listenedText);
        }
        if (idText != null) {
            audioId.setText(idText);
        }
        if (audioPicDrawable != null) {
            audioPic.setImageDrawable(audioPicDrawable);
        }
        if (rightPicDrawable != null) {
            rightPic.setImageDrawable(rightPicDrawable);
        }
    }

    public AudioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates only; XML attributes are not applied on this path.
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views under this LinearLayout and
        // returns this, so the lookups below search the newly added children.
        rootView = View.inflate(getContext(), R.layout.audio_item_layout, this);
        audioPic = rootView.findViewById(R.id.audio_pic);
        audioTitle = rootView.findViewById(R.id.audio_title);
        gradeRecommend = rootView.findViewById(R.id.grade_recommend);
        listenedNumber = rootView.findViewById(R.id.audio_listen_number);
        audioId = rootView.findViewById(R.id.audio_id);
        rightPic = rootView.findViewById(R.id.right_pic);
    }

    public ImageView getAudioPic() {
        return audioPic;
    }

    public void setAudioPic(ImageView audioPic) {
        this.audioPic = audioPic;
    }

    public ImageView getRightPic() {
        return rightPic;
    }

    public void setRightPic(ImageView rightPic) {
        this.rightPic = rightPic;
    }

    public TextView getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(TextView audioTitle) {
        this.audioTitle = audioTitle;
    }

    public TextView getGradeRecommend() {
        return gradeRecommend;
    }

    public void setGradeRecommend(TextView gradeRecommend) {
        this.gradeRecommend = gradeRecommend;
    }

    public TextView getListenedNumber() {
        return listenedNumber;
    }

    public void setListenedNumber(TextView listenedNumber) {
        this.listenedNumber = listenedNumber;
    }

    public TextView getAudioId() {
        return audioId;
    }

    public void setAudioId(TextView audioId) {
        this.audioId = audioId;
    }
}
