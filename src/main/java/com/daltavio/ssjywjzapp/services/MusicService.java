/*
 * Plays one audio stream from a URL with MediaPlayer and reflects its state in an ongoing custom
 * notification with previous, play/pause, next and close buttons. onCreate builds the channel and
 * the notification views, registers the receiver that the notification buttons broadcast to, and
 * requests audio focus. onBind then reads the URL, the autoplay flag and the title from the
 * binding Intent, creates the player and starts asynchronous preparation. Bound clients reach the
 * instance through LocalBinder and receive preparation, buffering, completion and control events
 * through the PlaybackListener given to setListener. The flags shouldPlay, replaying and completed
 * are one-shot hints that updateNotification consumes to choose the play/pause icon, and the
 * notification is always posted and cancelled under id 100.
 */
package com.daltavio.ssjywjzapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ui.activity.PlayClassicCourseActivity;

import java.io.IOException;

public class MusicService extends Service{
    /**
     * Created in onBind, so it is null until the first bind.
     */
    public  MediaPlayer mediaPlayer;
    private IBinder binder = new LocalBinder();
    /**
     * Keys of the extras onBind reads from the binding Intent: the stream URL, whether to start as
     * soon as preparation finishes, and the title shown in the notification.
     */
    public static String EXTRA_URL = "KEY_URL";
    public static String EXTRA_IS_PLAYING = "KEY_ISPLAY";
    public static String EXTRA_TITLE = "KEY_TITLE";

    private String musicUrl = "";
    /**
     * Comes from the binding Intent. onPrepared starts playback when it is true, and
     * updateNotification clears it after showing the pause icon once.
     */
    private boolean shouldPlay = false;
    /**
     * Set on completion so the next updateNotification shows the play icon, which then clears it.
     */
    private boolean completed = false;
    /**
     * Set by restart so the next updateNotification shows the pause icon, which then clears it.
     */
    private boolean replaying = false;
    //通知栏相关
    private NotificationManager notificationManager;
    /**
     * Lets the close action and onDestroy cancel notification 100 only when it has been posted.
     */
    private boolean isNotificationShown;
    private RemoteViews smallRemoteViews;
    private RemoteViews bigRemoteViews;
    private NotificationCompat.Builder notificationBuilder;

    //通知栏ACTION
    private static final String ACTION_PREV = "ACTION_PRE";
    /**
     * Each action string serves both as a receiver filter in registerActionReceivers and as a
     * button Intent in buildExpandedView. The two uses must stay equal or the button does nothing.
     */
    private static final String ACTION_PLAY_PAUSE = "ACTION_PLAY_AND_PAUSE";
    private static final String ACTION_NEXT = "ACTION_NEXT";
    private static final String ACTION_CLOSE = "ACTION_CLOSE";
    private String title ="";
    private TelephonyManager telephonyManager;
    private CallStateListener callStateListener;

    /**
     * Hands the bound client this service instance directly, so the client calls its public
     * methods without any IPC.
     */
    public class LocalBinder extends Binder {
        public MusicService getService(){
            return MusicService.this;
        }
    }


    /**
     * Notification channels exist only from API 26, so on older versions this method does nothing.
     * The channel id must match the one passed to the builder in buildNotification.
     */
    private void createNotificationChannel() {
        String id = "jzwx_channel";
        String name = "Jzwx";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.canBypassDnd();
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mChannel.setLightColor(Color.RED);
            mChannel.canShowBadge();
            mChannel.enableVibration(true);
            mChannel.getAudioAttributes();
            mChannel.getGroup();
            mChannel.setBypassDnd(true);
            mChannel.setVibrationPattern(new long[]{100, 100, 200});
            mChannel.shouldShowLights();
            notificationManager.createNotificationChannel(mChannel);


        }

    }

    private AudioManager audioManager = null;
    /**
     * The AudioManager is kept in a field so that onDestroy can abandon focus with the same
     * listener.
     */
    private void requestAudioFocus(){
        audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.getMode();
        audioManager.requestAudioFocus(audioFocusListener,AudioManager.STREAM_SYSTEM,AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Dispatches the four notification button broadcasts. Play/pause and close notify the listener
     * before acting, so the client can update its own controls.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

                switch (action) {
                case ACTION_PREV:
                    rewind();
                    break;
                case ACTION_PLAY_PAUSE:
                    if (listener != null) {
                        listener.onControlAction();
                    }
                    togglePlayback();
                    break;
                case ACTION_NEXT:
                    fastForward();
                    break;
                // Close hides the notification and pauses playback but does not release the
                // player.
                case ACTION_CLOSE:
                    if (listener != null) {
                        listener.onControlAction();
                    }
                    if (isNotificationShown) {
                        notificationManager.cancel(100);
                        isNotificationShown = false;
                    }
                        mediaPlayer.pause();
                    break;
                default:
                    break;
            }


        }
    };
    /**
     * One receiver is registered once per action. onDestroy removes it with a single
     * unregisterReceiver call, which drops all four registrations.
     */
    private void registerActionReceivers(){
        IntentFilter intentFilter = new IntentFilter(ACTION_PREV);
        IntentFilter intentFilter2 = new IntentFilter(ACTION_PLAY_PAUSE);
        IntentFilter intentFilter3 = new IntentFilter(ACTION_NEXT);
        IntentFilter intentFilter4 = new IntentFilter(ACTION_CLOSE);
        registerReceiver(actionReceiver, intentFilter2);
        registerReceiver(actionReceiver, intentFilter);
        registerReceiver(actionReceiver, intentFilter3);
        registerReceiver(actionReceiver, intentFilter4);
    }

    /**
     * Every button broadcast shares request code 100. They stay separate PendingIntents because
     * their Intent actions differ.
     */
    private void buildExpandedView() {
        Notification notification = notificationBuilder.build();
        bigRemoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        notification.contentView = bigRemoteViews;
        bigRemoteViews.setImageViewResource(R.id.imageView_cover, R.mipmap.ic_launcher);
        Intent intentPre= new Intent(ACTION_PREV);
        PendingIntent rewind = PendingIntent.getBroadcast(this, 100, intentPre, PendingIntent.FLAG_UPDATE_CURRENT);
        bigRemoteViews.setOnClickPendingIntent(R.id.image_prev, rewind);
        Intent intentPlayPause = new Intent(ACTION_PLAY_PAUSE);
        PendingIntent pause = PendingIntent.getBroadcast(this, 100, intentPlayPause, PendingIntent.FLAG_UPDATE_CURRENT);
        bigRemoteViews.setOnClickPendingIntent(R.id.image_playpause, pause);
        Intent intentNecxt = new Intent(ACTION_NEXT);
        PendingIntent fastForward = PendingIntent.getBroadcast(this, 100, intentNecxt, PendingIntent.FLAG_UPDATE_CURRENT);
        bigRemoteViews.setOnClickPendingIntent(R.id.image_next, fastForward);
        Intent intentClose = new Intent(ACTION_CLOSE);
        PendingIntent pendingClose = PendingIntent.getBroadcast(this, 100, intentClose, PendingIntent.FLAG_UPDATE_CURRENT);
        bigRemoteViews.setOnClickPendingIntent(R.id.imageView_close, pendingClose);
        // The tap on the content area uses an activity PendingIntent. It shares request code 100
        // with the button broadcasts without clashing, because activity and broadcast
        // PendingIntents are kept apart.
        Intent clickIntent=new Intent(this, PlayClassicCourseActivity.class);
        clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        clickIntent.setAction(Intent.ACTION_MAIN);
        //点击通知时回到应用已有的任务
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent=PendingIntent.getActivity(this,100,clickIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        bigRemoteViews.setOnClickPendingIntent(R.id.rl_content, pendingIntent);
    }

    /**
     * The collapsed layout shows the cover icon, the title when one is set, and the same tap
     * target as the expanded view, but it has no buttons.
     */
    private void buildSmallRemoteViews() {
        notificationBuilder.build();
        smallRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_small);
        smallRemoteViews.setImageViewResource(R.id.imageView_cover, R.mipmap.ic_launcher);
        if (title != null&&!title.equals("")){
            smallRemoteViews.setTextViewText(R.id.textView_title,title);
        }
        Intent clickIntent=new Intent(this,PlayClassicCourseActivity.class);
        clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        clickIntent.setAction(Intent.ACTION_MAIN);
        //点击通知时回到应用已有的任务
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent=PendingIntent.getActivity(this,100,clickIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        smallRemoteViews.setOnClickPendingIntent(R.id.rl_content, pendingIntent);

    }
    /**
     * notificationManager and the channel must already exist when this runs. From API 26 the
     * builder is tied to the channel id, while older versions get maximum priority instead.
     * setOnlyAlertOnce keeps later notify calls with id 100 from alerting again.
     */
    private void buildNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "jzwx_channel");

        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setOnlyAlertOnce(true);
        // Both RemoteViews must be built before they are attached two lines below.
        // updateNotification later edits these same objects.
        buildSmallRemoteViews();
        buildExpandedView();
        notificationBuilder.setContent(smallRemoteViews);
        notificationBuilder.setCustomBigContentView(bigRemoteViews);


    }
    /**
     * The icon shows the state after the pending action, because togglePlayback calls this before
     * switching. For example, a playing player gets the play icon since it is about to pause.
     * shouldPlay and replaying take precedence over completed, and completed takes precedence over
     * the live player state.
     */
    private void updateNotification() {
        Notification notification = notificationBuilder.build();
        // The expanded view is only used from API 16, so icon and title changes to it are skipped
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = bigRemoteViews;
            if (this.shouldPlay || this.replaying) {
                bigRemoteViews.setImageViewResource(R.id.image_playpause, R.drawable.ic_pause_white_36dp);
                this.shouldPlay = false;
                if (replaying) {
                    replaying = false;
                }
            } else if (completed) {
                bigRemoteViews.setImageViewResource(R.id.image_playpause, R.drawable.ic_play_white_36dp);
                completed = false;
            } else {
                bigRemoteViews.setImageViewResource(R.id.image_playpause,
                        this.mediaPlayer.isPlaying() ? R.drawable.ic_play_white_36dp :
                                R.drawable.ic_pause_white_36dp);
            }
            if (title != null&&!title.equals("")){
                bigRemoteViews.setTextViewText(R.id.textView_title,title);
            }
        }
        if (title != null&&!title.equals("")){
            smallRemoteViews.setTextViewText(R.id.textView_title,title);
        }
        // Posting again under the same id replaces the shown notification instead of adding a
        // second one.
        notificationManager.notify(100, notification);
        isNotificationShown = true;

    }

    /**
     * Pauses on any focus loss other than a gain and records that in pausedByFocus. A later gain
     * then resumes only playback this listener paused itself, and leaves playback the user paused
     * alone.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN://获取音频焦点
                    if (pausedByFocus){
                        pausedByFocus = false;
                        togglePlayback();
                    }
                    break;
                default://不在焦点那么就暂停
                    if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
                        pausedByFocus = true;
                        togglePlayback();
                    }
                    break;
            }
        }
    };
    private boolean pausedByFocus = false;

    /**
     * The system calls onBind once per Intent that matches an earlier bind, and extras do not
     * count toward that match. Later binds with a different URL while the service lives get the
     * same binder, and these extras are not reread.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        musicUrl = intent.getStringExtra(EXTRA_URL);
        Log.i("LOG", "onPrepared,musicUrl=" + musicUrl);
        shouldPlay = intent.getBooleanExtra(EXTRA_IS_PLAYING, false);
        title = intent.getStringExtra(EXTRA_TITLE);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(false);
            mediaPlayer.setDataSource(musicUrl);
            // prepareAsync returns at once. The listeners set below are in place before
            // preparation reports back, because that callback arrives later on the creating
            // thread's looper.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.i("LOG", "onPrepared,isPlay=" + shouldPlay);
                    if (listener != null) {
                        listener.onPrepared();
                    }
                    // Without the autoplay flag the player stays prepared but idle until
                    // togglePlayback or restart starts it.
                    if (shouldPlay) {
                        mp.start();
                        updateNotification();
                    }
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (listener != null) {
                        listener.onBufferingUpdate2(percent);
                    }

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is paused and not released, so restart can seek to 0 and play the
                    // same stream again.
                    completed = true;
                    mediaPlayer.pause();
                    updateNotification();
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


        return binder;
    }

    /**
     * Registered for call-state changes in onCreate. It only defers to PhoneStateListener and
     * takes no action of its own.
     */
    private class CallStateListener extends PhoneStateListener{

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * notificationManager must be set before the channel and the builder use it. The builder and
     * views must exist before any broadcast can reach updateNotification.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createNotificationChannel();
        buildNotification();
        registerActionReceivers();

        telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);

        callStateListener = new CallStateListener();
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        requestAudioFocus();
    }

    /**
     * Cancels the notification, unregisters the receiver while ignoring any error from that, and
     * gives up audio focus with the listener used in requestAudioFocus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("LOG", "service onDestroy");
        if (isNotificationShown) {
            notificationManager.cancel(100);
            isNotificationShown = false;
        }
        try {
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver);
            }
        }catch (Throwable t){

        }

        callStateListener = null;
        //放弃音频焦点
        audioManager.abandonAudioFocus(audioFocusListener);


    }
    /**
     * Seeks to the start and plays. replaying makes the following updateNotification show the
     * pause icon whether or not the player was already running.
     */
    public void restart() {
        replaying = true;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            updateNotification();
        }
    }

    public  void stop(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
    /**
     * Steps back 5 seconds, clamped at 0. At 12000 ms it seeks to 7000, and at 3000 ms it seeks to
     * 0.
     */
    public void rewind() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            if (currentPosition > 5000) {
                mediaPlayer.seekTo(currentPosition - 5000);
            } else {
                mediaPlayer.seekTo(0);
            }
        }
    }

    /**
     * Returns true when it paused and false when it started playback.
     */
    public boolean togglePlayback() {
        updateNotification();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            return true;
        } else {
            mediaPlayer.start();
            return false;
        }
    }



    /**
     * Steps 5 seconds ahead with no clamp here. At 12000 ms it seeks to 17000, and a target past
     * the duration is passed to MediaPlayer as is.
     */
    public void fastForward() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.seekTo(currentPosition + 5000);
        }
    }
    /**
     * Holds one listener. setListener replaces any earlier one, and every call site checks for
     * null, so events are dropped while none is set.
     */
    public PlaybackListener listener;

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the bound client. onPrepared comes after preparation, and onComplete at the end
     * of the stream. onControlAction comes before a notification play/pause or close, and
     * onBufferingUpdate2 carries the buffered percentage.
     */
    public interface PlaybackListener {
        void onPrepared();

        void onComplete();

        void onControlAction();

        void onBufferingUpdate2(int percent);
    }

}
