/*
 * Holds a knowledge category. id and name come from the server, while choosed is a flag kept only
 * on the client.
 */
package com.evratix.thinksnsplus.data.beans.knowledge;

import java.io.Serializable;

/**
 * A category of knowledge; "chosen" marks the one the user is on.
 */
public class KownCategorysBean implements Serializable {

    private Long id;
    private String name;
    /**
     * transient, so Java serialization and Gson both skip it, and it is false again after either
     * round trip.
     */
    private transient boolean choosed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
