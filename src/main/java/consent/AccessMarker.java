package consent;

/**
 * Marks ConsentConfig's package-private constructor; always passed as null.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
