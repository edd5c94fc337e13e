/*
 * Starts the music service with a lesson address, binds it by hand and waits until its player
 * runs, then builds real views from the notification's big content view and taps its buttons.
 * After each tap the main looper is idled so the button's broadcast reaches the service, and the
 * player's state and position are asserted. Closing must stop playback and cancel every
 * notification.
 */
package com.daltavio.ssjywjzapp.music;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.daltavio.ssjywjzapp.AppTestBase;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.services.MusicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The playing lesson's notification: its buttons step back and forward, pause and close.
 */
public class MusicControlTest extends AppTestBase {
    /**
     * The shadow player only knows media registered under this exact address, so the service has
     * to play the same address.
     */
    private static final String URL = "https://oss.lessons.example/audio/lesson-1.mp3";

    @Test
    public void notificationButtonsActOnThePlayingLesson() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Registers a 60000 ms lesson with no preparation delay, so preparing finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent bind = new Intent(app, MusicService.class).putExtra(MusicService.EXTRA_URL, URL)
                .putExtra(MusicService.EXTRA_TITLE, "第一课").putExtra(MusicService.EXTRA_IS_PLAYING, true);
        MusicService service = Robolectric.buildService(MusicService.class, bind).create().get();
        // Building the service does not bind it; onBind is called with the same intent so its
        // extras start playback.
        service.onBind(bind);
        runUntil(() -> service.mediaPlayer.isPlaying(), 2000);
        // Starting from 20000 ms leaves room to step back and forward.
        service.mediaPlayer.seekTo(20000);
        // The buttons of the notification the playing lesson posted.

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(100);
        // Applying the remote views to a throwaway parent yields real views whose click intents
        // fire when performClick is called.
        View controls = notification.bigContentView.apply(app, new FrameLayout(app));
        click(controls, R.id.image_playpause);
        assertFalse(service.mediaPlayer.isPlaying());
        click(controls, R.id.image_prev);
        // Worked case: 20000 minus one step back gives 15000, so a step is 5000 ms.
        assertEquals(15000, service.mediaPlayer.getCurrentPosition());
        click(controls, R.id.image_next);
        click(controls, R.id.image_next);
        // Two steps forward from 15000 give 20000 and then 25000.
        assertEquals(25000, service.mediaPlayer.getCurrentPosition());
        click(controls, R.id.image_playpause);
        assertTrue(service.mediaPlayer.isPlaying());
        click(controls, R.id.imageView_close);
        assertFalse(service.mediaPlayer.isPlaying());
        // Closing also cancels the notification, leaving the manager with none.
        assertEquals(0, shadowOf(manager).size());
    }

    /** Taps a button of the notification and lets its broadcast arrive. */
    private static void click(View controls, int id) {
        controls.findViewById(id).performClick();
        // Idling the main looper delivers the queued broadcast before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
