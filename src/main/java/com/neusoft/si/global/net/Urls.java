/*
 * Holds the relative refresh path that RefreshNetInf binds to its GET call.
 */
package com.neusoft.si.global.net;

public class Urls {

    public static final String refresh = "/passport3/pub/refresh";

}
