/*
 * Sizes a hash map in advance: the size of n picks n + 1, the load-factor formula or the int
 * maximum.
 */
package maps;

public abstract class MapBase {
    /**
     * Capacity for a hash map that holds n entries without rehashing at load factor 0.75:
     * n < 3 gives n + 1, larger n gives n / 0.75 + 1, capped at Integer.MAX_VALUE.
     */
    public static int mapCapacity(int n) {
        if (n < 0) {
            return n;
        }
        if (n < 3) {
            return n + 1;
        }
        // From 2^30 up, n / 0.75 would pass Integer.MAX_VALUE. Below that the cast stays in range,
        // so n = 12 gives 12 / 0.75 + 1 = 17.
        if (n < (1 << 30)) {
            return (int) ((n / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
