/*
 * Holds a token reply; check errcode before relying on access_token.
 */
package com.evratix.thinksnsplus.data.beans.miniprogram;

/**
 * A token of the WeChat mini program; errcode 0 when it was issued.
 */
public class MiniToken {

    public int errcode;
    public String errmsg;
    public String access_token;
}
