/*
 * Plain holder of a question's id, title and user_id as the server sends them.
 */
package com.evratix.thinksnsplus.data.beans.qa;

/**
 * A question.
 */
public class QAListInfoBean {

    public Long id;
    public String title;
    public Long user_id;
}
