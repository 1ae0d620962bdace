package app.imageloader;

public final class Flags {
    public static final Boolean FALSE = false;
}
