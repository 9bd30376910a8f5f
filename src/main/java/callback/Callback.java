/*
 * Pair of start and stop notifications for an implementer to handle.
 */
package callback;

public interface Callback {
    void onStart();

    void onStop();
}
