/*
 * Adds nothing to EaseUser except a constructor that takes the user name.
 */
package com.daltavio.ssjywjzapp.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * A robot account of the chat service, listed on the robots screen.
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username);
    }
}
