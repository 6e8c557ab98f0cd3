/*
 * Retrofit 1 converter that reads response bodies and writes request bodies with Jackson. By
 * default it uses the shared JsonUtil mapper, so both Retrofit generations decode the same way.
 */
package com.neusoft.si.base.net.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neusoft.si.base.core.utils.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit 1 的 Jackson 转换器
 */
@Deprecated
public class JacksonConverter implements Converter {

    private static final String MIME_TYPE = "application/json; charset=UTF-8";

    private final ObjectMapper objectMapper;

    public JacksonConverter() {
        // The default constructor reuses JsonUtil.om and so inherits its tolerance of unknown
        // fields.
        this(JsonUtil.om);
    }

    public JacksonConverter(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStream in = null;
        try {
            in = body.in();
            // constructType keeps the declared generic type, so a JInfo<List<X>> binds its data to
            // a list of X rather than to plain maps.
            JavaType javaType = objectMapper.getTypeFactory().constructType(type);
            return objectMapper.readValue(in, javaType);
        } catch (IOException e) {
            // Read and parse failures become ConversionException, which Retrofit 1 reports as a
            // conversion error.
            throw new ConversionException(e);
        } finally {
            if (in != null) {
                try {
                    // The stream is always closed; a failure to close is ignored because the
                    // result is already decided.
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray(MIME_TYPE, objectMapper.writeValueAsBytes(object));
        } catch (IOException e) {
            // Writing a request object is treated as unable to fail, so an IOException surfaces as
            // an AssertionError.
            throw new AssertionError(e);
        }
    }
}
