/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no package registry serves.
 * Written from the calls this app makes; it is a device and licence stand-in, not the vendor code.
 */
package com.baidu.idl.face.platform;

public enum CameraTypeEnum {
    FRONT, BACK, OPTION, OPTIONBACK
}
