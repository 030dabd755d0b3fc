package app.util;

/**
 * Sizes hash maps so that they hold a number of entries without rehashing.
 */
public abstract class CapacityHelper extends BaseHelper {

    /**
     * The initial capacity at which a HashMap with the default load factor of 0.75 holds size
     * entries without growing.
     */
    public static int capacityFor(int size) {
        if (size < 3) {
            return size + 1;
        }
        if (size < (1 << 30)) {
            return (int) (size / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
