/*
 * Holds one comment record as plain fields with matching getters and setters, with no logic of its
 * own. It implements Serializable only, so unlike a Parcelable bean it has no hand-kept write and
 * read order; Java serialization copies each non-transient field by name. Timestamps stay as raw
 * strings that are never parsed here, and the int flags are 0 until set.
 */
package com.daltavio.ssjywjzapp.bean;

import java.io.Serializable;

public class CommentListBean implements Serializable {


    /**
     * Like created_at, updated_at and parent_time, this is a timestamp kept as an unparsed string,
     * and it is null until assigned.
     */
    private String deleted_at;
    private String uuid;
    /**
     * Stored exactly as set; no range check bounds the rating.
     */
    private int stars;
    private String target_uuid;
    private String content;
    /**
     * Held apart from content; nothing here derives one from the other.
     */
    private String sub_content;
    private int comment_type;
    private String user_uuid;
    private String user_name;
    private String avatar;
    /**
     * is_audit, is_show, is_root_show, is_top and is_hot are plain ints with no enforced range. A
     * caller that treats them as booleans must decide what happens for values other than 0 and 1.
     */
    private int is_audit;
    private int is_show;
    private int manager_id;
    private int is_root_show;
    /**
     * Refers to another comment's uuid by value only. No parent object is held, so building a
     * thread means matching these strings against uuid values of other instances.
     */
    private String parent_uuid;
    private int is_top;
    private int is_hot;
    private int shop_type_id;
    private String created_at;
    private String updated_at;
    private String parent_time;

    /**
     * Returns the stored string as is, which is null when the value was never set.
     */
    public String getAvatar() {
        return avatar;
    }

    public int getComment_type() {
        return comment_type;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public int getIs_audit() {
        return is_audit;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_root_show() {
        return is_root_show;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getManager_id() {
        return manager_id;
    }

    public String getParent_time() {
        return parent_time;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public int getShop_type_id() {
        return shop_type_id;
    }

    public int getStars() {
        return stars;
    }

    public String getSub_content() {
        return sub_content;
    }

    public String getTarget_uuid() {
        return target_uuid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setIs_audit(int is_audit) {
        this.is_audit = is_audit;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_root_show(int is_root_show) {
        this.is_root_show = is_root_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setManager_id(int manager_id) {
        this.manager_id = manager_id;
    }

    public void setParent_time(String parent_time) {
        this.parent_time = parent_time;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setSub_content(String sub_content) {
        this.sub_content = sub_content;
    }

    public void setTarget_uuid(String target_uuid) {
        this.target_uuid = target_uuid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
