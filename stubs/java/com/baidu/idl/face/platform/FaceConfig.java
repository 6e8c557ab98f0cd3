/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no package registry serves.
 * Written from the calls this app makes; it is a device and licence stand-in, not the vendor code.
 */
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/** Settings of a detect or liveness run: actions, timeouts in milliseconds and camera. */
public class FaceConfig {
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private long detectTimeOut = 15000L;
    private long livenessTimeOut = 15000L;
    private CameraTypeEnum cameraTypeEnum = CameraTypeEnum.FRONT;

    public List<LivenessTypeEnum> getLivenessTypeList() {
        return livenessTypeList;
    }

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
        this.livenessTypeList = livenessTypeList;
    }

    public long getDetectTimeOut() {
        return detectTimeOut;
    }

    public void setDetectTimeOut(long detectTimeOut) {
        this.detectTimeOut = detectTimeOut;
    }

    public long getLivenessTimeOut() {
        return livenessTimeOut;
    }

    public void setLivenessTimeOut(long livenessTimeOut) {
        this.livenessTimeOut = livenessTimeOut;
    }

    public CameraTypeEnum getCameraTypeEnum() {
        return cameraTypeEnum;
    }

    public void setCameraTypeEnum(CameraTypeEnum cameraTypeEnum) {
        this.cameraTypeEnum = cameraTypeEnum;
    }
}
