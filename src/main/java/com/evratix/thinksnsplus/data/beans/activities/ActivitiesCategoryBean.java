/*
 * Plain id and name pair of a category, filled from the server's JSON.
 */
package com.evratix.thinksnsplus.data.beans.activities;

/**
 * A category of activities.
 */
public class ActivitiesCategoryBean {

    public Long id;
    public String name;
}
