/*
 * Holds the server configuration in three groups (invite, currency and mall), each a plain field
 * holder filled by deserialization.
 */
package com.evratix.thinksnsplus.data.beans;

/**
 * The app's settings that the server gives out.
 */
public class AppConfigBean {

    public InviteBean invite;
    public CurrencyConfig currency;
    public MallConfig mall;

    public static class MallConfig {
        /** "both", "price" or "score". */
        public String price_policy;
        public int publish_min_score;
    }

    /**
     * ratio is a boxed Integer, so it is null rather than 0 when the server sends none, and it
     * must be checked before unboxing.
     */
    public static class CurrencyConfig {
        /** The currency's name. */
        public String name;
        /** How much currency one yuan buys. */
        public Integer ratio;
    }

    public static class InviteBean {
        /** Where the app can be downloaded. */
        public String app_download_url;
    }
}
