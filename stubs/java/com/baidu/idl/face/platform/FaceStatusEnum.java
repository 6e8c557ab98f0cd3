/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no package registry serves.
 * Written from the calls this app makes; it is a device and licence stand-in, not the vendor code.
 */
package com.baidu.idl.face.platform;

/** Result of a detect or liveness run; Error_LicenseRefused is how this stand-in reports its licence refusal. */
public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout, Error_LicenseRefused
}
