/*
 * Mutable row object for one invitation, with plain getters and setters; UnreadHelper fills it
 * column by column from invite_messages.
 */
package com.daltavio.ssjywjzapp.domain;

/**
 * A received friend or group invitation, kept in the local database until the user answers it.
 */
public class InviteMessage {

    /** Where an invitation stands. */
    public enum Status {
        /**
         * Rows are read back by constant name through valueOf, so renaming a constant makes rows
         * saved under the old name fail to load.
         */
        BEINVITED, BEAGREED, BEREFUSED, AGREED, REFUSED, GROUPINVITATION
    }

    /**
     * The row id from the _id column.
     */
    private int id;
    private String from;
    /**
     * Stored in the time column, which orders the list newest first.
     */
    private long time;
    private String reason;
    private Status status;
    private String groupId;
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
