/*
 * Gson fills this bean from the server's vip-config JSON, setting even the private flags by
 * reflection, so field names must match the JSON keys.
 */
package com.evratix.thinksnsplus.data.beans.vip;

/**
 * The membership levels: whether membership is on, and each level's name.
 */
public class VipConfigBean {

    private boolean vip_switch;
    public Config config;

    public boolean isVipSwitch() {
        return vip_switch;
    }

    public static class Config {
        public Level low;
        public Level middle;
    }

    public static class Level {
        private boolean enable;
        public String name;

        public boolean getEnable() {
            return enable;
        }
    }
}
