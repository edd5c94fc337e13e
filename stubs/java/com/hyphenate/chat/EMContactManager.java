/**
 * Stand-in for the Easemob (Hyphenate) IM SDK (com.hyphenate.chat, not served): the IM server
 * can't be had, so EMClient keeps users, contacts, groups, rooms and messages in memory.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** Contacts (mutual) and blacklists of every user. */
public class EMContactManager {

    private final EMClient client;
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();
    private EMContactListener setListener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    private static Set<String> of(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(user, set);
        }
        return set;
    }

    /** Whether user has blacklisted other. */
    boolean isBlocked(String user, String other) {
        synchronized (client) {
            return of(blackLists, user).contains(other);
        }
    }

    /**
     * Adds username to the signed-in user's contacts and the signed-in user to theirs (the
     * invitation is taken as accepted), then tells the contact listeners (onContactAdded).
     */
    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (client) {
            String me = client.requireUser();
            if (TextUtils.isEmpty(username)) {
                throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
            }
            if (username.equals(me)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "can't add yourself");
            }
            if (!of(contacts, me).add(username)) {
                return;
            }
            of(contacts, username).add(me);
        }
        for (EMContactListener listener : listeners) {
            listener.onContactAdded(username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        deleteContact(username, false);
    }

    /** Ends the contact relation both ways; the conversation goes too unless kept. */
    public void deleteContact(String username, boolean keepConversation) throws HyphenateException {
        synchronized (client) {
            String me = client.requireUser();
            if (!of(contacts, me).remove(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, username + " is not a contact");
            }
            of(contacts, username).remove(me);
            if (!keepConversation) {
                client.chatManager().deleteConversation(username, true);
            }
        }
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (client) {
            return new ArrayList<>(of(contacts, client.requireUser()));
        }
    }

    /** Blacklists username: their messages no longer reach the signed-in user. */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        synchronized (client) {
            String me = client.requireUser();
            if (TextUtils.isEmpty(username) || username.equals(me)) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "invalid user name");
            }
            of(blackLists, me).add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        synchronized (client) {
            if (!of(blackLists, client.requireUser()).remove(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, username + " is not blacklisted");
            }
        }
    }

    /** The signed-in user's blacklist (empty when nobody is signed in). */
    public List<String> getBlackListUsernames() {
        synchronized (client) {
            if (!client.isLoggedInBefore()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(of(blackLists, client.getCurrentUser()));
        }
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        synchronized (client) {
            return new ArrayList<>(of(blackLists, client.requireUser()));
        }
    }

    /** Replaces the listener set by the previous call (those added with addContactListener stay). */
    public synchronized void setContactListener(EMContactListener listener) {
        listeners.remove(setListener);
        setListener = listener;
        addContactListener(listener);
    }

    public void addContactListener(EMContactListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }
}
