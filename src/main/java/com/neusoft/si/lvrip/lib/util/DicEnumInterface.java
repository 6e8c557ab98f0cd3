/*
 * Numeric code and display name shared by the dictionary enums, used for lookup and listing.
 */
package com.neusoft.si.lvrip.lib.util;

public interface DicEnumInterface {

    int getCode();

    String getName();
}
