/**
 * Stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's UI module, not served): plain
 * Android views over the in-memory EMClient stand-in; builds its views in code.
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMContact;

/** A contact with avatar URL, list initial letter and the app's user type. */
public class EaseUser extends EMContact {

    private String initialLetter;
    private String avatar;
    private int userType;

    public EaseUser(String username) {
        super(username);
    }

    /** The set letter, else the nick's first letter upper-cased (A-Z), else "#". */
    public String getInitialLetter() {
        if (initialLetter != null) {
            return initialLetter;
        }
        String nick = getNick();
        // A nick that starts with a Chinese character gives "#" in this stub, whereas EaseUI takes
        // the initial letter from the character's pinyin.
        char first = nick == null || nick.isEmpty() ? '#' : Character.toUpperCase(nick.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
