/*
 * Plain Serializable holder of one tracking step's text and its time string.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.io.Serializable;

/**
 * A step of a delivery: what happened, and when.
 */
public class ExpressDetailBean implements Serializable {

    public String content;
    public String time;
}
