/*
 * Tests the expert audio screens against the test server. One test buys a voice with score, plays
 * it and finds it among listened voices; the other covers the refusal when score is short and a
 * failed payment. Before each test, the three voice URLs are given to ShadowMediaPlayer as
 * 90-second media, so the players can prepare and play them.
 */
package com.daltavio.ssjywjzapp.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older screens' expert audio: list, detail, playing, buying with score or money, listened. */
public class GenAAudioTest extends GenAContentBase {

    @Before
    public void audioFilesPlay() {
        for (String voice : new String[] {"v1", "v2", "v3"}) {
            // MediaInfo takes the duration in milliseconds, 90000, and a preparation delay of
            // zero.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://www.edu-app.example/upload/audio/" + voice + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(90000, 0));
        }
    }

    @Test
    public void voiceBoughtWithScorePlaysAndIsListed() throws Exception {
        signIn("u-1001", "13800000001");
        MainActivity main = startMain();
        click(main, R.id.btn_audio);
        RecyclerView list = main.findViewById(R.id.rv_audio_list);
        assertTrue(shows(main, "孩子不爱写作业怎么办"));
        tap(list, 1);
        AudioUnpayActivity audio = next(main, AudioUnpayActivity.class);
        assertTrue(shows(audio, "20学分收听"));
        assertTrue(texts(audio.findViewById(R.id.auth_name)).contains("张老师"));

        click(audio, R.id.btn_score);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本次需支付20学分"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertTrue(audio.findViewById(R.id.ll_audio_view).isShown());
        // Paying 20 score leaves this account with 100.
        assertEquals(100, score("13800000001"));
        click(audio, R.id.btn_play_pause);
        assertTrue(audio.mediaPlayer.isPlaying());
        // A second screen for the same voice is created and destroyed; the first one's player must
        // keep running, which the rising seek bar shows.
        Robolectric.buildActivity(AudioUnpayActivity.class, audio.getIntent()).setup().destroy();
        SeekBar seekBar = audio.findViewById(R.id.seekbar);
        int progress = seekBar.getProgress();
        // Progress is compared with a snapshot, so any forward move counts.
        runUntil(() -> seekBar.getProgress() > progress, 3000);
        assertTrue(seekBar.getProgress() > progress);

        click(main, R.id.to_listened);
        AudioListenedActivity listened = next(main, AudioListenedActivity.class);
        assertTrue(shows(listened, "孩子不爱写作业怎么办"));
    }

    @Test
    public void shortScoreIsRefusedAndAlipayLeavesTheVoiceUnpaid() throws Exception {
        signIn("u-1002", "13800000002");
        AudioUnpayOtherActivity audio = start(AudioUnpayOtherActivity.class, "id", "v2",
                "voiceUrl", "https://www.edu-app.example/upload/audio/v2.mp3");
        assertTrue(shows(audio, "2.99元收听"));
        // The server itself refuses the score payment for this account, as the dialog below then
        // shows.
        assertEquals("您的学分不够", new WXAppService().GetLyVoiceScorePayParam("v2", "u-1002").getMsgJsonObject().getString("errMsg"));

        click(audio, R.id.btn_score1);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的学分不够"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // The first payment choice is taken; its failure leaves the voice unpaid and the score at
        // 5.
        choose(audio, 0);
        runUntil(() -> "支付失败".equals(toast()), 3000);
        assertEquals("支付失败", toast());
        assertEquals(0, new WXAppService().GetLyGoods("v2", "u-1002").getMsgJsonObject().getJSONObject("list").getInt("IsPayed"));
        assertEquals(5, score("13800000002"));
    }
}
