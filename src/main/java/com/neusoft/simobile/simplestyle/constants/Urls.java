package com.neusoft.simobile.simplestyle.constants;

public class Urls {
    /**
     * Base address of the mobile service, kept as one shared constant.
     */
    public static final String findUpdataUrl = "http://203.0.113.10:6392/mobile";

}
