/*
 * A generic holder for the server's code, msg and data fields.
 */
package com.daltavio.ssjywjzapp.response;

/**
 * The server's JSON envelope: a status code, a message and the payload.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;
}
