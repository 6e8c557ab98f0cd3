/*
 * SYNC_DETECT ends with the images; the two ASYNC kinds add an upload to the server.
 */
package com.neusoft.sdk.utils;

/**
 * Kind of face check LoadingActivity runs: images only, 1:1 comparison, or 1:N search.
 */
public enum FaceActionTypeEnum {
    SYNC_DETECT, ASYNC_COMPARE, ASYNC_SEARCH
}
