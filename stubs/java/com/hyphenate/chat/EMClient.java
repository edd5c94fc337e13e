/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client. Sessions, contacts, groups, rooms and messages live in this process (the managers
 * hold them per user), so a message sent to another user waits in that user's conversation until
 * they sign in here. Callbacks run on the calling thread; all state is guarded by this object.
 */
public class EMClient {

    static final String VERSION = "3.3.0";

    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private String currentUser;
    private final Map<String, String> nicks = new HashMap<>();
    private final List<EMContact> robots = new ArrayList<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        if (options != null) {
            this.options = options;
        }
    }

    /**
     * The SDK turns its debug logging on or off here; this stub ignores the flag and logs nothing.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public Context getContext() {
        return context;
    }

    /**
     * Signs the user in: with a user name and password given (there is no account store to check
     * them against), the user becomes the current user and callback.onSuccess runs; a second
     * user while one is signed in is refused.
     */
    public void login(String username, String password, EMCallBack callback) {
        int error = 0;
        String message = null;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                error = EMError.INVALID_USER_NAME;
                message = "invalid user name";
            } else if (TextUtils.isEmpty(password)) {
                error = EMError.INVALID_PASSWORD;
                message = "invalid password";
            } else if (currentUser != null && !currentUser.equals(username)) {
                error = EMError.USER_ALREADY_LOGIN;
                message = "user " + currentUser + " is already logged in";
            } else {
                currentUser = username;
            }
        }
        if (error != 0) {
            if (callback != null) {
                callback.onError(error, message);
            }
            return;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Signs the current user out; returns 0 (EMError: none). */
    public int logout(boolean unbindToken) {
        // unbindToken is ignored because this stub has no push token, whereas the SDK unbinds the
        // device's push token from the server when it is true.
        synchronized (this) {
            currentUser = null;
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user's name, or "" when nobody is signed in. */
    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    synchronized String requireUser() throws HyphenateException {
        if (currentUser == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    /** Sets the nick shown for the signed-in user (in notifications); false when nobody is signed in. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatConfig getChatConfig() {
        return new EMChatConfig();
    }

    /** There is no log server to send to: reports SERVER_NOT_REACHABLE. */
    public void uploadLog(EMCallBack callback) {
        if (callback != null) {
            callback.onError(EMError.SERVER_NOT_REACHABLE, "no log server");
        }
    }

    /** The service's robot users (set up on the IM console: here only by a test's own addRobot). */
    public List<EMContact> getRobotsFromServer() throws HyphenateException {
        requireUser();
        synchronized (this) {
            return new ArrayList<>(robots);
        }
    }

    /** Sets up a robot account, as the IM console does; only a test calls this. */
    public synchronized void addRobot(String username, String nick) {
        EMContact robot = new EMContact(username);
        robot.setNick(nick);
        robots.add(robot);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
