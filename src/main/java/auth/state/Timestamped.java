package auth.state;

/**
 * Pairs an untyped data payload with a long timestamp accessor.
 */
public interface Timestamped {
    Object getData();

    long getTimestamp();
}
