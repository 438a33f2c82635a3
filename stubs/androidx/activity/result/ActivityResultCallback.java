package androidx.activity.result;

/**
 * Stand-in for AndroidX activity's ActivityResultCallback (an Android archive).
 */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
