/*
 * Serializes objects for Gson so that any IGsonInterface instance is written as its single output
 * value instead of its fields. getT builds a Gson that applies this adapter to each given type,
 * and read returns null without consuming input.
 */
package com.lorneria.common.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonAdapter extends TypeAdapter<Object> {
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // A plain Gson without this adapter handles every value that is not a primitive output.
        Gson gson1 = new Gson();
        if (value == null) {
            out.jsonValue(null);
            return;
        }
        // Strings, booleans and numbers become JSON primitives, and other output values are
        // embedded as raw JSON; for example, a bean whose getOutVal is 5 is written as 5, not as
        // an object.
        if (value instanceof IGsonInterface) {
            Object o = ((IGsonInterface) value).getOutVal();
            if (o instanceof String) {
                out.value((String) o);
            } else if (o instanceof Boolean) {
                out.value((Boolean) o);
            } else if (o instanceof Integer) {
                out.value((Integer) o);
            } else if (o instanceof Number) {
                out.value((Number) o);
            } else {
                out.jsonValue(gson1.toJson(o));
            }
        } else {
            out.jsonValue(gson1.toJson(value));
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return null;
    }

    public static Gson getT(Type... ts) {
        GsonBuilder builder = new GsonBuilder();
        for (Type t : ts) {
            builder.registerTypeAdapter(t, new GsonAdapter());
        }
        return builder.create();
    }
}
