/*
 * Holds an activity from the server. It crosses component boundaries as a Parcelable by writing
 * itself as a single JSON string and parsing it back.
 */
package com.evratix.thinksnsplus.data.beans.activities;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.google.gson.Gson;

/**
 * An activity (an event users can be interested in and join), as the server describes it.
 */
public class ActivitiesBean implements Parcelable {

    public Long id;
    public String title;
    public String content;
    /** The cover's file node. */
    public String avatar;
    public String date;
    public String area;
    public String address;
    public Long category_id;
    public boolean isInterested;
    public int interesteds_count;
    public int want_joins_count;
    /**
     * The nested user goes into the same JSON string when the bean is parcelled.
     */
    public UserInfoBean creator;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-transient field, so a field added later is parcelled without
        // changing this method.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ActivitiesBean> CREATOR = new Creator<ActivitiesBean>() {
        @Override
        public ActivitiesBean createFromParcel(Parcel source) {
            // Reads the single string that writeToParcel wrote; a malformed string makes Gson
            // throw instead of returning a bean.
            return new Gson().fromJson(source.readString(), ActivitiesBean.class);
        }

        @Override
        public ActivitiesBean[] newArray(int size) {
            return new ActivitiesBean[size];
        }
    };
}
