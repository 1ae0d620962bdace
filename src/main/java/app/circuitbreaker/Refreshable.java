package app.circuitbreaker;

public interface Refreshable {
    void refresh();
}
