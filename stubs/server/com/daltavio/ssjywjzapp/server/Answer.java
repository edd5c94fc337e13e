package com.daltavio.ssjywjzapp.server;

import java.nio.charset.StandardCharsets;

/**
 * One HTTP answer of the local back end: status, the status line's reason phrase, type and body.
 */
class Answer {
    final int status;
    final String reason;
    final String type;
    final String body;
    /** The body as sent: the text in UTF-8, or a file's bytes. */
    final byte[] bytes;

    Answer(int status, String reason, String type, String body) {
        this(status, reason, type, body.getBytes(StandardCharsets.UTF_8));
    }

    Answer(int status, String reason, String type, byte[] bytes) {
        this.status = status;
        // The status line is sent as UTF-8; a reason phrase must not break it.
        this.reason = reason == null || reason.isEmpty() ? "OK" : reason.replaceAll("[\\r\\n]", " ");
        this.type = type;
        this.body = new String(bytes, StandardCharsets.UTF_8);
        this.bytes = bytes;
    }

    static Answer json(int status, String reason, String body) {
        return new Answer(status, reason, "application/json; charset=utf-8", body);
    }
}
