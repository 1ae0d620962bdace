package app.di2;

public final class Constants {
    public static final Long DEFAULT_LIMIT = 160L;
}
