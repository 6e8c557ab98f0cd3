/*
 * One shared Jackson mapper with thin decode and encode wrappers around it; parse and IO errors
 * reach the caller as IOException. Because the mapper ignores unknown properties, beans without
 * @JsonIgnoreProperties also tolerate extra fields.
 */
package com.neusoft.si.base.core.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson 工具: one shared mapper that skips unknown fields, used by the Retrofit converters.
 */
public class JsonUtil {

    /**
     * Public and shared, so any configuration change here affects every user. Once configured, an
     * ObjectMapper may be used from many threads.
     */
    public static final ObjectMapper om = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T decode(JsonNode node, Class<T> valueType) throws IOException {
        // treeAsTokens replays an already parsed tree through the mapper, so the tree binds to a
        // class without first being printed back to text.
        return om.readValue(om.treeAsTokens(node), valueType);
    }

    public static <T> T decode(JsonNode node, TypeReference<T> typeReference) throws IOException {
        return om.readValue(om.treeAsTokens(node), typeReference);
    }

    public static <T> T decode(String json, Class<T> valueType) throws IOException {
        return om.readValue(json, valueType);
    }

    public static <T> T decode(String json, TypeReference<T> typeReference) throws IOException {
        return om.readValue(json, typeReference);
    }

    public static String encode(Object obj) throws IOException {
        return om.writeValueAsString(obj);
    }
}
