/*
 * A single public static map shared by the whole process, so whichever screen writes last decides
 * what the next reader gets.
 */
package com.neusoft.sdk.utils;

import java.util.HashMap;

/**
 * Hands the images of the last face check (name to base64) from the capture screen to the screen
 * that uploads them.
 */
public class FaceResultBase64 {
    public static HashMap<String, String> base64ImageMap = new HashMap<>();
}
