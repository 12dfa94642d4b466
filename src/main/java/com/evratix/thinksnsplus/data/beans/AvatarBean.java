/*
 * Plain holder of a file's url and mime type. It is Serializable so that the Serializable beans
 * embedding it can be serialized.
 */
package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A stored image: its address and type.
 */
public class AvatarBean implements Serializable {

    public String url;
    public String mime;
}
