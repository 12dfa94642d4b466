/*
 * Plain holder of a region's id, name and postcode as the server sends them.
 */
package com.evratix.thinksnsplus.data.beans.shop;

/**
 * A province, city or county.
 */
public class AreaBean {

    public Long id;
    public String name;
    public String postcode;
}
