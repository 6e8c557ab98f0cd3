/*
 * Wraps one shared Jackson ObjectMapper; both decode overloads read the text into the given class
 * or generic type, and Jackson's IOException goes to the caller.
 */
package com.neusoft.si.j2clib.base.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson 解析 of the JSON texts the H5 pages pass to the bridge.
 */
public class JsonUtil {

    /**
     * Unknown JSON fields are skipped instead of failing, so pages can send extra keys.
     */
    private static final ObjectMapper OM = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T decode(String json, Class<T> valueType) throws IOException {
        return OM.readValue(json, valueType);
    }

    public static <T> T decode(String json, TypeReference<T> typeReference) throws IOException {
        return OM.readValue(json, typeReference);
    }
}
