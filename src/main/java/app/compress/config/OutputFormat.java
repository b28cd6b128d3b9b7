package app.compress.config;

/**
 * Output container formats. ORIGINAL keeps the source's format, so it has no extension of its
 * own.
 */
public enum OutputFormat {
    ORIGINAL(""),
    MP4("mp4"),
    MKV("mkv"),
    _3GP("3gp"),
    MOV("mov"),
    FLV("flv"),
    AVI("avi"),
    MPG("mpg"),
    M4V("m4v"),
    MPEG("mpeg"),
    VOB("vob"),
    WMV("wmv"),
    WEBM("webm"),
    MTS("mts"),
    M2T("m2t"),
    M2TS("m2ts");

    private final String extension;

    OutputFormat(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
