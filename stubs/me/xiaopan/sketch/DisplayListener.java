/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * callbacks of one display request, all on the main thread. */
package me.xiaopan.sketch;

public interface DisplayListener {
    void onStarted();

    void onCompleted(ImageFrom imageFrom, String mimeType);

    void onFailed(FailCause failCause);

    void onCanceled(CancelCause cancelCause);
}
