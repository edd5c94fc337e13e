/*
 * Tests the sync courses and their lessons. Before each test the real MusicService is allowed to
 * bind, and each lesson's audio address is given a length so the shadow MediaPlayer can play it.
 * Lessons are opened by uuid or from the course list. The tests check audio playback and pausing,
 * the video player and the description page. A paid lesson shows its tabs only to a subscribed
 * user.
 */
package com.daltavio.ssjywjzapp;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.daltavio.ssjywjzapp.ui.activity.CourseActivity;
import com.daltavio.ssjywjzapp.ui.activity.LessonActivity;
import com.daltavio.ssjywjzapp.ui.activity.MainActivity;
import com.daltavio.ssjywjzapp.ui.fragment.lesson.LessonAudioFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Sync courses and their lessons: browsing a course, playing a lesson's audio through the
 * MusicService, opening its video, and the subscription a paid lesson needs.
 */
public class LessonTest extends LearningTestBase {

    @Before
    public void audioCanPlay() {
        // Binding creates the real MusicService; its MediaPlayer gets 90 s of audio per lesson.
        System.setProperty("robolectric.bindRealServices", "true");
        for (String lesson : new String[] {"l-1-1", "l-1-2"}) {
            // MediaInfo(90000, 100) is 90000 ms of audio, ready after a 100 ms preparation delay;
            // audio addresses not registered here cannot play.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://www.course-portal.example/audio/" + lesson + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(90000, 100));
        }
    }

    @After
    public void noRealServices() {
        // Cleared so test classes that run later bind only shadow services.
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Starts the lesson screen as the app does, with the lesson's uuid. */
    private static LessonActivity openLesson(String uuid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class).putExtra("uuid", uuid);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        // A locked lesson never gets tabs, so this waits the full 2 s and returns a lesson with 0
        // tabs.
        runUntil(() -> tabs(lesson) > 0, 2000);
        return lesson;
    }

    private static int tabs(LessonActivity lesson) {
        return ((TabLayout) lesson.findViewById(R.id.lesson_tabs)).getTabCount();
    }

    @Test
    public void browseACourseAndOpenItsFreeLesson() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.grade_one).performClick();
        CourseActivity course = next(main, CourseActivity.class);
        // The course screen is checked before any sign-in, so it offers the subscription at the
        // full price.
        assertEquals("￥198.00", text(course, R.id.buy_course_title));
        assertEquals("立即开通", text(course, R.id.to_subscribe_course));
        RecyclerView lessons = course.findViewById(R.id.course_recyclerView);
        runUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 4, 3000);
        // Row 1 is a free lesson, so it opens without a signed-in user.
        row(lessons, 1).findViewById(R.id.ll_item_course).performClick();
        LessonActivity lesson = next(course, LessonActivity.class);
        runUntil(() -> tabs(lesson) > 0, 3000);
        assertEquals("音频", ((TabLayout) lesson.findViewById(R.id.lesson_tabs)).getTabAt(0).getText());
    }

    @Test
    public void playAnAudioLesson() throws Exception {
        LessonActivity lesson = openLesson("l-1-1");
        // 90000 ms is 1 min 30 s, so this text shows once the registered audio has been prepared.
        runUntil(() -> "00:01:30".equals(text(lesson, R.id.tv_alltime_fragment_lesson_audio)), 3000);
        LessonAudioFragment audio = null;
        // Keeps the last audio fragment found; if there is none, audio stays null and the next
        // line fails.
        for (Fragment f : lesson.getSupportFragmentManager().getFragments()) {
            audio = f instanceof LessonAudioFragment ? (LessonAudioFragment) f : audio;
        }
        // Audio starts without a tap once it is prepared, so the play button pauses it.
        assertTrue(audio.musicService.mediaPlayer.isPlaying());
        lesson.findViewById(R.id.iv_play_fragment_lesson_audio).performClick();
        assertFalse(audio.musicService.mediaPlayer.isPlaying());
    }

    @Test
    public void openAVideoLesson() throws Exception {
        LessonActivity lesson = openLesson("l-1-1");
        // The free lesson has four tabs.
        assertEquals(4, tabs(lesson));
        StandardGSYVideoPlayer player = lesson.findViewById(R.id.video_player);
        runUntil(() -> "测试视频".equals(player.getTitleTextView().getText().toString()), 3000);
        player.getFullscreenButton().performClick();
        // The fullscreen button creates a separate full-window player.
        assertNotNull(player.getFullWindowPlayer());
        assertTrue(loadedUrl(lesson.findViewById(R.id.lesson_text_detail)).endsWith("/lesson_describe/l-1-1"));
    }

    @Test
    public void aPaidLessonOpensOnlyForSubscribers() throws Exception {
        signIn("13800000001");
        // The first user has no subscription, so the paid lesson shows no tabs; the second user
        // gets three.
        assertEquals(0, tabs(openLesson("l-1-2")));
        signIn("13800000002");
        assertEquals(3, tabs(openLesson("l-1-2")));
    }
}
