/*
 * Request body for creating or editing an activity. Gson skips the transient localAvatar, so only
 * the uploaded node in avatar reaches the server.
 */
package com.evratix.thinksnsplus.data.beans.activities;

/**
 * What is sent to create or edit an activity.
 */
public class PublishActivityRequestBean {

    /** A picked cover not uploaded yet: a local path, never sent. */
    public transient String localAvatar;
    /** The uploaded cover's file node. */
    public String avatar;
    public String title;
    public String content;
    public String date;
    public String area;
    public String address;
    /**
     * Boxed, so when no category is picked it stays null and Gson leaves it out of the JSON.
     */
    public Long category_id;
}
