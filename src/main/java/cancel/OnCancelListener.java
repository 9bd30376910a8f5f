package cancel;

/**Listens for the cancellation of a cancellation signal.*/
public interface OnCancelListener {
    /**Called when the signal is cancelled.*/
    void onCancel();
}
