package ads.internal;

/**
 * Something that keeps the session open while it is active in SessionObserverRegistry.
 */
public interface SessionObserver {
}
