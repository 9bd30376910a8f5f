package cancel;

/**Provides the ability to cancel an operation in progress.*/
public final class CancelSignal {
    public boolean isCanceled;
    public OnCancelListener onCancelListener;
    public boolean cancelInProgress;

    /**Sets the cancellation listener to be called when canceled.
     * Executes the listener immediately, if this signal is already canceled.*/
    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Waits until a running cancel() has finished calling the previous listener, so a new
            // listener is never installed mid-call. Interrupts are swallowed and the wait resumes.
            while (this.cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            if (this.onCancelListener == listener) {
                return;
            }
            this.onCancelListener = listener;
            if (!this.isCanceled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }

    /**Cancels the operation and signals the cancellation listener.*/
    public final void cancel() {
        OnCancelListener listener;
        synchronized (this) {
            if (this.isCanceled) return;
            this.isCanceled = true;
            this.cancelInProgress = true;
            listener = this.onCancelListener;
        }
        if (listener != null) {
            try {
                listener.onCancel();
            } catch (Throwable e) {
                // Clears the flag and wakes waiters even if the listener throws; otherwise
                // setOnCancelListener would block forever.
                synchronized (this) {
                    this.cancelInProgress = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            this.cancelInProgress = false;
            notifyAll();
        }
    }
}
