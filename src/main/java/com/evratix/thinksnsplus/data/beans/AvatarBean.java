package com.evratix.thinksnsplus.data.beans;

/**
 * A stored image: its address and type.
 */
public class AvatarBean {

    public String url;
    public String mime;
}
