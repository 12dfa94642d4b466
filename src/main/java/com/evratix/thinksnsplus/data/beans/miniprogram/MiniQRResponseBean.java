/*
 * Plain holder of the errcode and errmsg parsed from a failed code request's reply.
 */
package com.evratix.thinksnsplus.data.beans.miniprogram;

/**
 * The error reply of a mini-program code request.
 */
public class MiniQRResponseBean {

    public int errcode;
    public String errmsg;
}
