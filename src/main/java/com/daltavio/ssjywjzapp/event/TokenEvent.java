/*
 * Immutable carrier of one access token, read by subscribers straight from the public final field.
 */
package com.daltavio.ssjywjzapp.event;

/**
 * Posted on the event bus when the user has logged in, registered or reset the password.
 */
public class TokenEvent {
    public final String accessToken;

    public TokenEvent(String accessToken) {
        this.accessToken = accessToken;
    }
}
