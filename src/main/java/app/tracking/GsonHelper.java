/*
 * Wraps a mutable GsonBuilder on which callers register type adapters. Every toJson and fromJson
 * call builds a fresh Gson from it, so an adapter registered before a call is used by that call.
 * toJson writes through the Gson instance's JsonWriter into a StringWriter and rethrows
 * IOException as JsonIOException. fromJson parses into the given class and casts the result.
 */
package app.tracking;

import com.google.gson.JsonIOException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.internal.Streams;

import java.io.IOException;
import java.io.StringWriter;

public class GsonHelper {

    public GsonBuilder gson = new GsonBuilder();

    /**
     * A null src takes a separate path through JsonNull.INSTANCE, since getClass cannot be called on null.
     */
    public <T> String toJson(T src) {
        Gson gson2 = this.gson.create();
        String json;
        if (src == null) {
            JsonNull jsonElement = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                gson2.toJson(jsonElement, gson2.newJsonWriter(Streams.writerForAppendable(writer)));
            } catch (IOException throwable) {
                throw new JsonIOException(throwable);
            }
            json = writer.toString();
        } else {
            // The object's runtime class is used rather than the declared T.
            Class<?> src2 = src.getClass();
            StringWriter writer = new StringWriter();
            try {
                gson2.toJson(src, src2, gson2.newJsonWriter(Streams.writerForAppendable(writer)));
            } catch (IOException throwable) {
                throw new JsonIOException(throwable);
            }
            json = writer.toString();
        }
        return json;
    }

    public Object fromJson(String json, Class<?> tClass) {
        Object fromJson = this.gson.create().fromJson(json, tClass);
        // primitive classes are swapped for their wrappers before casting
        if (tClass == Void.TYPE) {
            tClass = Void.class;
        } else if (tClass == Integer.TYPE) {
            tClass = Integer.class;
        } else if (tClass == Byte.TYPE) {
            tClass = Byte.class;
        } else if (tClass == Double.TYPE) {
            tClass = Double.class;
        } else if (tClass == Long.TYPE) {
            tClass = Long.class;
        } else if (tClass == Character.TYPE) {
            tClass = Character.class;
        } else if (tClass == Boolean.TYPE) {
            tClass = Boolean.class;
        } else if (tClass == Short.TYPE) {
            tClass = Short.class;
        } else if (tClass == Float.TYPE) {
            tClass = Float.class;
        }
        // Class.cast on a primitive class throws for any non-null value, hence the swap:
        // fromJson("5", int.class) yields Integer 5 and casts with Integer.class. A null parse
        // result passes the cast and is returned as null.
        return tClass.cast(fromJson);
    }
}
