/*
 * Holds a goods category from the server, while choosed is a flag used only by the form.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.io.Serializable;

/**
 * A category of goods; "chosen" marks the one picked in the form.
 */
public class GoodsCategoriesBean implements Serializable {

    public Long id;
    public String name;
    /**
     * transient, so neither Gson nor Java serialization carries it, and it resets to false after a
     * round trip.
     */
    private transient boolean choosed;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
