package encode.settings;

import app.model.MediaFile;
import app.model.ProcessingState;
import app.task.CompressorKind;

/**
 * Bundles the media file, processing state, validity and compressor kind used for one encode.
 */
public class EncodeOptions {

    public MediaFile options;

    /**
     * Contains the info about the video to be process.
     */
    public ProcessingState videoInfo;

    /**
     * To know video validity.
     */
    public FileValidity validity;

    /**
     * Compressor type.
     */
    public CompressorKind metadata;

    /**
     * Encoder settings builder.
     */
    public static class Builder extends EncodeOptions {

    }

    /**
     * Copies all four fields from the builder.
     */
    public EncodeOptions(Builder builder) {

        options = builder.options;
        videoInfo = builder.videoInfo;
        validity = builder.validity;
        metadata = builder.metadata;
    }

    public EncodeOptions() {
    }

}
