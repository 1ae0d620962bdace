package app.di2;

public final class Constants {
    public static final Long DEFAULT_LIMIT = 160L;

    // Base URLs of the event platform's API and GPS servers; the system properties point them elsewhere (stubs/server)
    public static final String API_BASE_URL = System.getProperty("events.api.url", "https://api.events-platform.example/v1/");
    public static final String GPS_BASE_URL = System.getProperty("events.gps.url", "https://gps.events-platform.example/");
}
