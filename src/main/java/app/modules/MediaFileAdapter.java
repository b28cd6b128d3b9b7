package app.modules;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.model.MediaFile;
import app.model.VideoFile;

/**
 * Reads a stored MediaFile back as the picker's VideoFile, which holds the same fields.
 */
public class MediaFileAdapter implements JsonDeserializer<MediaFile> {

    @Override
    public MediaFile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return context.deserialize(json, VideoFile.class);
    }
}
