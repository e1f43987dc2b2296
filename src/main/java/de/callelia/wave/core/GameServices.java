package de.callelia.wave.core;

/**
 * Status and event reporting hooks, with options set up front.
 */
public interface GameServices {
    void setOptions(boolean autoGather, boolean createSession, boolean dispatchInBackground);
    void reportStatus(String category, String screen);
    void sendEvent(String eventCategory, String eventAction, String label, String value, String contentCategory1, String contentCategory2);
    void flush();
}
