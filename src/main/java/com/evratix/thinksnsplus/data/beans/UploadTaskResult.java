/*
 * Plain holder of a stored file's boxed id, which is null if omitted, and its node string.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * A stored file: the node that refers to it.
 */
public class UploadTaskResult {

    public Long id;
    public String node;
}
