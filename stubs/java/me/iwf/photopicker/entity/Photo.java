/*
 * Stand-in for PhotoPicker (me.iwf.photopicker), not served: a picture on the device.
 */
package me.iwf.photopicker.entity;

import java.io.Serializable;

public class Photo implements Serializable {

    private final int id;
    private final String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
