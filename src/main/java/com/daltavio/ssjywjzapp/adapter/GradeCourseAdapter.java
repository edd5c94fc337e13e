/*
 * Binds a sectioned list of lessons under course headers. For each lesson it works out the full
 * year-month-day to show and chooses the play icon and the limited-free badge. Taps are reported
 * to an OnLessonClickListener. The shown date text is reused both to test whether the lesson has
 * been released and as the date passed on click. The school year is taken to start on 08-01.
 */
package com.daltavio.ssjywjzapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.CourseSubscribed;
import com.daltavio.ssjywjzapp.bean.GradeCourse;
import com.daltavio.ssjywjzapp.bean.LessonList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GradeCourseAdapter extends BaseSectionQuickAdapter<GradeCourse, BaseViewHolder> {

    private Context context;

    /**
     * Public and also settable through setOnItemClickListener. A null value means taps do nothing.
     */
    public OnLessonClickListener itemClickListener;
    private Boolean limitFree;
    private CourseSubscribed subscription;

    /**
     * Holds the same list object passed to the constructor, cast to ArrayList.
     */
    private ArrayList<GradeCourse> courses;

    public void setOnItemClickListener(OnLessonClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnLessonClickListener {
        void onLessonClick(String lessonDate, String lessonUuid, boolean isFree);
    }

    /**
     * data must be an ArrayList or the cast below throws. limitFree must not be null because
     * convert unboxes it.
     */
    public GradeCourseAdapter(int layoutResId, int sectionHeadResId, List data, Boolean limitFree, CourseSubscribed subscription) {
        super(layoutResId, sectionHeadResId, data);
        this.limitFree = limitFree;
        this.subscription = subscription;

        this.courses = (ArrayList<GradeCourse>) data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, GradeCourse item) {
        final LessonList lessonList = item.t;
        int is_free = lessonList.getIs_free();
        holder.setText(R.id.lesson_title, lessonList.getTitle());

        //根据选课情况获取课程年份，没有报名其他课程，以当前年份为准，有报名其他课程，从报名其他课程开始
        int subYear = Calendar.getInstance().get(Calendar.YEAR);
        // halfGrade and the auth_begin string are compared as text, which matches time order only
        // because both use zero-padded "yyyy-MM-dd HH:mm:ss".
        String halfGrade = subYear + "-08-01 00:00:00";
        if (subscription != null) {
            // With a subscription in the current year Y that began before 08-01 Y, the school year
            // started in Y−1. A subscription from any other year uses that year directly.
            int authBegin = Integer.parseInt(subscription.getAuth_begin().substring(0, 4));
            if (authBegin == subYear) {
                if (subscription.getAuth_begin().compareTo(halfGrade) < 0) {
                    subYear = subYear - 1;
                }
            } else
                subYear = authBegin;
        }

        //学年从八月一日开始：有报名课程时 subYear 已是学年起始年份，否则按今年八月一日是否已过，确定课程日期所在的年份
        if (subscription != null || TimeUtils.string2Date(halfGrade).before(new Date())) {

            // Lesson begin is "MM-dd HH:mm:ss" without a year. Anything from 08-01 onward belongs
            // to the school year's first calendar year, and earlier months belong to the next. For
            // example, with no subscription in March of Y, "09-15 …" shows as Y−1 and "02-01 …"
            // shows as Y.
            if ("08-01 00:00:00".compareTo(lessonList.getBegin()) <= 0)
                holder.setText(R.id.lesson_date, subYear + "-" + lessonList.getBegin());
            else
                holder.setText(R.id.lesson_date, (subYear + 1) + "-" + lessonList.getBegin());
        } else {

            if ("08-01 00:00:00".compareTo(lessonList.getBegin()) <= 0)
                holder.setText(R.id.lesson_date, (subYear - 1) + "-" + lessonList.getBegin());
            else
                holder.setText(R.id.lesson_date, subYear + "-" + lessonList.getBegin());
        }

        // In limited-free mode the badge is hidden. The icon shows "updated" only once the
        // displayed date has passed, so the date text must already be set above.
        if (limitFree) {
            holder.getView(R.id.is_limit_free).setVisibility(View.GONE);
            TextView date = holder.getView(R.id.lesson_date);
            if (TimeUtils.getNowDate().after(TimeUtils.string2Date(date.getText().toString())))
                holder.setImageResource(R.id.play_icon, R.mipmap.video_updated);
            else
                holder.setImageResource(R.id.play_icon, R.mipmap.video_not_updated);
        } else if (1 == is_free) {
            holder.setImageResource(R.id.play_icon, R.mipmap.video_updated);
            holder.getView(R.id.is_limit_free).setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.play_icon, R.mipmap.video_not_updated);
            holder.getView(R.id.is_limit_free).setVisibility(View.GONE);
        }

        holder.getView(R.id.ll_item_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date sent is the text shown in the row, trimmed, and isFree is true only
                // when is_free equals 1.
                if (itemClickListener != null)
                    itemClickListener.onLessonClick(((TextView) holder.getView(R.id.lesson_date)).getText().toString().trim(), lessonList.getUuid(), lessonList.getIs_free() == 1);
            }
        });

    }

    @Override
    protected void convertHead(BaseViewHolder helper, GradeCourse item) {
        helper.setText(R.id.course_title, item.header);
    }
}
