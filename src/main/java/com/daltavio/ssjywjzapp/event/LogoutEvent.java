package com.daltavio.ssjywjzapp.event;

/**
 * Posted on the event bus when the user is logged out (by choice or on an HTTP 401).
 */
public class LogoutEvent {
}
