package b5;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play in-app review API's task: a successful task, whose listeners are called on
 * the main thread.
 */
public class e_2 {

    public interface OnCompleteListener {
        void onComplete(e_2 task);
    }

    private final Object result;

    public e_2(Object result) {
        this.result = result;
    }

    /** Adds a completion listener. */
    public e_2 a(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** Whether the task succeeded. */
    public boolean g() {
        return true;
    }

    /** The task's result. */
    public Object e() {
        return result;
    }
}
