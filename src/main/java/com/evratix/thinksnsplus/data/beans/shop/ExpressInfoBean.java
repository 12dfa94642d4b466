/*
 * Holds a delivery with its carrier and steps. Every type involved is Serializable, so the whole
 * tree can be passed as one object.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery of an order: the carrier, its tracking number and its steps.
 */
public class ExpressInfoBean implements Serializable {

    public Long id;
    public CompanyBean company;
    public String number;
    public String created_at;
    /**
     * Null when the server sends no steps, so check it before iterating.
     */
    public List<ExpressDetailBean> infos;

    /** A delivery company. */
    public static class CompanyBean implements Serializable {
        public Long id;
        public String name;
    }
}
