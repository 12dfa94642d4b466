/*
 * Names the two targets used by the share panel and the WeChat sends.
 */
package com.evratix.baseproject.share;

/**
 * Where a share goes.
 */
public enum Share {
    WEIXIN,
    WEIXIN_CIRCLE
}
