/*
 * Holds one process-wide session object, created lazily by the synchronized getInstance, which the
 * older screens use to check sign-in, read contacts and robots, open the consultant chat and reach
 * the settings and the profile manager. Sign-in is never stored here: isReady asks the chat client
 * on every call, and the contact list is rebuilt from the server each time. The robot map is the
 * only in-memory session state; it is filled lazily from the local database or by cacheRobotUsers,
 * and dropped by reset, which logout calls before the client signs out. The account name and the
 * settings live in SharedPreferences reached through the application instance, so
 * DemoApplication.onCreate must have run first.
 */
package com.daltavio.ssjywjzapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.db.ContactDao;
import com.daltavio.ssjywjzapp.domain.RobotUser;
import com.daltavio.ssjywjzapp.helper.UserInfoHelper;
import com.daltavio.ssjywjzapp.ui.ChatActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat session of the older screens: the signed-in account, its contacts and the robots known
 * in this session, the screens in front, the chat settings and the user profile manager.
 */
public class AppCache {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppCache instance;

    /**
     * Registered screens, newest first; a screen appears at most once because register checks
     * contains before adding.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    /**
     * Null means not loaded yet; getRobotUserMap fills it on demand and reset clears it, so every
     * path that touches it holds the instance lock.
     */
    private Map<String, RobotUser> robotList;
    /**
     * Built on the first getSettings call.
     */
    private ServerSettings settings;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    private AppCache() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    /**
     * Relies on DemoApplication.getInstance having been set in its onCreate; before that it
     * returns null and prefs() would throw a NullPointerException.
     */
    private static Context context() {
        return DemoApplication.getInstance();
    }

    private SharedPreferences prefs() {
        // The same file and mode each time, so the account written by setCurrentUserName is the
        // one getCurrentUserName reads back.
        return context().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    /** True while a chat user is signed in. */
    public boolean isReady() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Signs the chat user out and forgets this session's robots. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Robots are cleared first, so a later sign-in in the same process reloads them from the
        // database instead of reusing the old map.
        reset();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /** Forgets the robots held in memory. */
    public synchronized void reset() {
        robotList = null;
    }

    /** A screen in front (between onResume and onStop). */
    public synchronized void register(Activity activity) {
        if (!activities.contains(activity)) {
            // Inserted at index 0, so the first element is always the screen registered most
            // recently.
            activities.add(0, activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** The account (phone number) last used to sign in, or null. */
    public String getCurrentUserName() {
        return prefs().getString("current_username", null);
    }

    public void setCurrentUserName(String username) {
        // apply() saves in the background, but the in-memory preferences already hold the new
        // value for the next getCurrentUserName.
        prefs().edit().putString("current_username", username).apply();
    }

    /**
     * The signed-in user's contacts by chat user name, read from the chat client on each call so
     * that added and deleted contacts show (empty when nobody is signed in).
     */
    public Map<String, EaseUser> getContactList() {
        // A fresh map on each call, so callers may change it without touching any state held here.
        Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();
        if (isReady()) {
            try {
                // A blocking server call; on any failure the trace is printed and the map is
                // returned with whatever entries were put before the failure.
                for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                    contacts.put(username, EaseUserUtils.getUserInfo(username));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return contacts;
    }

    /** The robots by user name: cached, else saved ones; null when none are known yet. */
    public synchronized Map<String, RobotUser> getRobotUserMap() {
        // Loads only when signed in; before sign-in the result stays null and the next call tries
        // again. A map set by cacheRobotUsers is returned as is, without rereading the database.
        if (robotList == null && isReady()) {
            robotList = new ContactDao(context()).getRobotUsers();
        }
        return robotList;
    }

    public synchronized void cacheRobotUsers(Map<String, RobotUser> robots) {
        // Replaces the cache wholesale; passing null makes the next getRobotUserMap reload from
        // the database.
        robotList = robots;
    }

    /** Keeps a user's nick, avatar and type for display. */
    public void cacheUser(EaseUser user) {
        // The record EaseUserUtils returns for this name; when it is the very object passed in,
        // there is nothing to copy.
        EaseUser shown = EaseUserUtils.getUserInfo(user.getUsername());
        if (shown != user) {
            shown.setNick(user.getNick());
            shown.setAvatar(user.getAvatar());
            shown.setUserType(user.getUserType());
        }
    }

    /**
     * Opens a chat with the signed-in family's consultant, looked up off the UI thread; a toast
     * when there is none.
     */
    public void chatWithConsultant(final Activity activity) {
        // The consultant lookup makes blocking service calls, so it runs on a new thread and
        // returns to the activity's UI thread through runOnUiThread to show the toast or start the
        // chat.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String consultant = findConsultant();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (consultant == null) {
                            Toast.makeText(activity, "暂无专属顾问", Toast.LENGTH_SHORT).show();
                        } else {
                            // The consultant's chat user name is passed in the userId extra.
                            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", consultant));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The chat user name of the signed-in family's consultant: the first contact whose profile on
     * the app service says Consultant; null when there is none. Calls the service: not on the UI
     * thread.
     */
    private String findConsultant() {
        // Empty when nobody is signed in; the loop then finds nothing and null is returned.
        Map<String, EaseUser> contacts = new HashMap<String, EaseUser>(getContactList());
        try {
            // Only RuntimeException is caught; contacts of another type are skipped and the first
            // Consultant ends the search.
            for (EaseUser user : UserInfoHelper.fillUsers(contacts).values()) {
                if (user.getUserType() == Dict.UserType.Consultant) {
                    return user.getUsername();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lazy and synchronized, so every caller shares one ServerSettings built over the application
     * context.
     */
    public synchronized ServerSettings getSettings() {
        if (settings == null) {
            settings = new ServerSettings(context());
        }
        return settings;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** Reads and changes user profiles on the app service (GetUserInfoByHXusername, UpdateUsers). */
    public static class UserProfileManager {

        /** The profile of a chat user from the service (avatar as the service's path), or null. */
        private EaseUser fetch(String hxUsername) {
            // A blocking service call; a null or non-positive status means no profile, and null is
            // returned.
            ServiceStatus status = new WXAppService().GetUserInfoByHXusername(hxUsername);
            if (status.getStatus() == null || status.getStatus() <= 0) {
                return null;
            }
            JSONObject obj = status.getMsgJsonObject();
            if (obj == null) {
                return null;
            }
            EaseUser user = new EaseUser(hxUsername);
            // The null fallback leaves the nick null when UserName is missing.
            user.setNick(obj.optString("UserName", null));
            String pic = obj.optString("Pic", "");
            // An empty Pic becomes null so callers test one case; the value is the service's
            // relative path, which loadUserInfo prefixes with Dict.ServiceUrl while
            // asyncGetUserInfo hands it on unprefixed.
            user.setAvatar(TextUtils.isEmpty(pic) ? null : pic);
            // -1 when the answer has no UserType.
            user.setUserType(obj.optInt("UserType", -1));
            return user;
        }

        /** Loads the signed-in user's profile in the background and keeps it for display. */
        public void loadUserInfo() {
            // Read on the calling thread before the worker starts, so the worker fetches the user
            // signed in at call time.
            final String current = EMClient.getInstance().getCurrentUser();
            if (TextUtils.isEmpty(current)) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EaseUser user = fetch(current);
                    if (user != null) {
                        if (user.getAvatar() != null) {
                            // Only a non-null path is prefixed; for example, a Pic of a.jpg
                            // becomes Dict.ServiceUrl followed by a.jpg.
                            user.setAvatar(Dict.ServiceUrl + user.getAvatar());
                        }
                        // The nested class holds no reference to the outer instance, so it reaches
                        // the singleton through getInstance; cacheUser copies nick, avatar and
                        // type onto the displayed record.
                        getInstance().cacheUser(user);
                    }
                }
            }).start();
        }

        /** Loads a user's profile in the background and hands it to callback. */
        public void asyncGetUserInfo(final String hxUsername, final EMValueCallBack<EaseUser> callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EaseUser user = fetch(hxUsername);
                    if (user != null) {
                        // The callback runs on the worker thread, not the UI thread.
                        callback.onSuccess(user);
                    } else {
                        // Error code -1 covers both a failed call and a missing profile.
                        callback.onError(-1, "no profile for " + hxUsername);
                    }
                }
            }).start();
        }

        /** Changes the signed-in user's nick on the service and in the chat client. */
        public boolean updateCurrentUserNickName(String nick) {
            // The service call runs on the caller's thread.
            Map<String, String> values = new HashMap<String, String>();
            // The row to change is picked by the login account from WXLoginInfo, not by the chat
            // user name.
            values.put("UserAccount", new WXLoginInfo().getUsername());
            values.put("UserName", nick);
            ServiceStatus status = new WXAppService().updateUsers(values);
            if (status.getStatus() == null || status.getStatus() <= 0) {
                return false;
            }
            // The chat client and the two local records change only after the service accepts, so
            // a refused update leaves them all unchanged.
            EMClient.getInstance().updateCurrentUserNick(nick);
            String current = EMClient.getInstance().getCurrentUser();
            if (!TextUtils.isEmpty(current)) {
                EaseUserUtils.getUserInfo(current).setNick(nick);
                // Both local records are updated, so screens reading either one show the new nick
                // without a reload.
                UserInfoHelper.getUser(current).setNick(nick);
            }
            return true;
        }

        /** Uploads a new avatar for the signed-in user; its URL, or null on failure. */
        public String uploadAvatar(byte[] data) {
            WXAppService service = new WXAppService();
            ServiceStatus upload = service.uploadFile(data);
            // The upload's message carries the stored path; without a path there is nothing to
            // save, so null is returned.
            if (upload.getStatus() == null || upload.getStatus() <= 0 || TextUtils.isEmpty(upload.getMsg())) {
                return null;
            }
            Map<String, String> values = new HashMap<String, String>();
            values.put("UserAccount", new WXLoginInfo().getUsername());
            // The service stores the relative path; only the local record gets the full URL.
            values.put("Pic", upload.getMsg());
            ServiceStatus status = service.updateUsers(values);
            // A refused profile update returns null, even though the file upload itself went
            // through.
            if (status.getStatus() == null || status.getStatus() <= 0) {
                return null;
            }
            // The same prefixing that loadUserInfo applies to fetched avatars.
            String url = Dict.ServiceUrl + upload.getMsg();
            String current = EMClient.getInstance().getCurrentUser();
            if (!TextUtils.isEmpty(current)) {
                EaseUserUtils.getUserInfo(current).setAvatar(url);
            }
            return url;
        }
    }
}
