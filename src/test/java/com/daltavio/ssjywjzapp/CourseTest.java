/*
 * Tests the premium course and the user's own course lists. The flows are redeeming an activation
 * code, paying with a listening code, and opening a lesson from a subscribed course. Each purchase
 * is checked twice: first in a freshly built screen that re-reads the state, then on the server
 * through fetch, which also shows that a code works only once.
 */
package com.daltavio.ssjywjzapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.ui.activity.ClassicCoursePayingActivity;
import com.daltavio.ssjywjzapp.ui.activity.LessonActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.activity.MoreClassicCourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.MyCourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.PayByCodeActivity;
import com.daltavio.ssjywjzapp.ui.activity.UserCourseSubscribedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The premium course bought with an activation code, and the user's own courses.
 */
public class CourseTest extends LearningTestBase {

    @Test
    public void redeemACodeForThePremiumCourse() throws Exception {
        signIn("13800000001");
        MainActivity main = home();
        main.findViewById(R.id.tv_classic_fragment_home).performClick();
        MoreClassicCourseActivity more = next(main, MoreClassicCourseActivity.class);
        // The price text is a marker that the course data has loaded; until then the subscribe
        // panel's visibility means nothing.
        runUntil(() -> text(more, R.id.tv_subscribe_activity_moreclassiccourse).equals("99.00元/年"), 3000);
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_subscribe_activity_moreclassiccourse).getVisibility());

        more.findViewById(R.id.tv_code_activity_moreclassiccourse).performClick();
        PayByCodeActivity pay = next(more, PayByCodeActivity.class);
        EditText code = pay.findViewById(R.id.codeinput);
        code.setText("JZWX-0000-0000");
        pay.findViewById(R.id.btn_sure_activity_paybycode).performClick();
        // The wrong code is refused: after 1.5 s the code screen is still open.
        runUntil(() -> false, 1500);
        assertFalse(pay.isFinishing());
        // The valid code is accepted even with spaces around it.
        code.setText(" JZWX-2024-0001 ");
        pay.findViewById(R.id.btn_sure_activity_paybycode).performClick();
        runUntil(pay::isFinishing, 3000);
        assertEquals("精品课订阅成功", ShadowToast.getTextOfLatestToast());

        // A new screen built after the purchase loads the subscription again, and hides the
        // subscribe panel for a subscriber.
        MoreClassicCourseActivity again = Robolectric.buildActivity(MoreClassicCourseActivity.class).setup().get();
        runUntil(() -> again.findViewById(R.id.ll_subscribe_activity_moreclassiccourse).getVisibility() == View.GONE, 3000);
        assertEquals(View.GONE, again.findViewById(R.id.ll_subscribe_activity_moreclassiccourse).getVisibility());
        // The code is used up.
        assertTrue(fetch(server.url() + "/api/v1/activatePrettyCourse", server.signIn("13800000002"),
                "activate_code=JZWX-2024-0001").contains("激活码已被使用"));
    }

    @Test
    public void payThePremiumCourseWithAListeningCode() throws Exception {
        // Uses the third seeded user, so the listening code is tried on an account without the
        // premium course.
        String token = signIn("13800000003");
        MoreClassicCourseActivity more = Robolectric.buildActivity(MoreClassicCourseActivity.class).setup().get();
        runUntil(() -> text(more, R.id.tv_subscribe_activity_moreclassiccourse).equals("99.00元/年"), 3000);
        click(more, R.id.tv_subscribe_activity_moreclassiccourse);
        ClassicCoursePayingActivity pay = next(more, ClassicCoursePayingActivity.class);
        // The listening-code option must be chosen before its field is filled and the payment is
        // committed.
        click(pay, R.id.ll_listenpsw_activity_paying);
        type(pay, R.id.et_psw_activity_paying, "JZWX-2024-0002");
        click(pay, R.id.pay_commit);
        runUntil(pay::isFinishing, 3000);
        assertEquals("精品课订阅成功", ShadowToast.getTextOfLatestToast());
        // The server now lists pc-1 among the user's premium courses.
        assertTrue(fetch(server.url() + "/api/v1/getUserPrettyCourse", token, "").contains("pc-1"));
    }

    @Test
    public void myCoursesListSubscriptionsAndBoughtLessons() throws Exception {
        // The second seeded user has one subscribed sync course and one premium course.
        signIn("13800000002");
        MainActivity main = home();
        main.findViewById(R.id.subscribed_course).performClick();
        MyCourseActivity mine = next(main, MyCourseActivity.class);
        RecyclerView courses = mine.findViewById(R.id.course_subscribed_recyclerView);
        runUntil(() -> courses.getAdapter().getItemCount() == 1, 3000);
        assertEquals("一年级同步课", ((TextView) row(courses, 0).findViewById(R.id.subscribed_title)).getText());
        RecyclerView classic = mine.findViewById(R.id.rcv_fragment_classiccourse);
        runUntil(() -> classic.getAdapter().getItemCount() == 1, 3000);

        // A touch tap on the row, not performClick, opens the subscribed course's lessons.
        tap(courses, 0);
        UserCourseSubscribedActivity course = next(mine, UserCourseSubscribedActivity.class);
        RecyclerView lessons = course.findViewById(R.id.course_recyclerView);
        runUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 4, 3000);
        // The paid lesson opens: the course is subscribed.
        row(lessons, 3).findViewById(R.id.ll_item_course).performClick();
        // Only the intent is read, so the lesson screen itself is not built.
        Intent started = shadowOf(course).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("l-1-2", started.getStringExtra("uuid"));
    }
}
