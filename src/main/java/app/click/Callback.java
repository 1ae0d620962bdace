package app.click;

public interface Callback {
    /**
     * Executes the callback
     */
    public void execute();
}
