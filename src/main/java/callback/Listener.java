package callback;

/**
 * Marker for callbacks.
 */
public interface Listener {
}
