/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * an ImageView that loads an image into itself in the background - an http(s) URL through
 * HttpURLConnection, or a local file (path or file:// URI) - decodes it no wider than needed, keeps it
 * in the memory cache, shows the placeholder / failure image of its DisplayOptions and draws itself
 * clipped to a circle or rounded rectangle when its shape or options ask for it. */
package me.xiaopan.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SketchImageView extends ImageView {

    /** The outline the image is drawn in. */
    public enum ImageShape {
        RECT,
        CIRCLE,
        ROUNDED_RECT
    }

    /** Corner radius for ROUNDED_RECT when the options give none. */
    private static final int DEFAULT_ROUNDED_RADIUS_DP = 5;
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SketchLoader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DisplayOptions displayOptions;
    private ImageShape imageShape = ImageShape.RECT;
    private DisplayListener displayListener;
    /** Bumped by every new image; a load that finds another id on its return is dropped. */
    private int requestId;
    /** Listener of the load in flight, told when it is replaced. */
    private DisplayListener pendingListener;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayOptions(DisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
        invalidate();
    }

    /** Uses the options stored under this name with Sketch.putOptions. */
    public void setDisplayOptions(Enum<?> optionsName) {
        setDisplayOptions(Sketch.getOptions(optionsName));
    }

    public void setImageShape(ImageShape imageShape) {
        this.imageShape = imageShape != null ? imageShape : ImageShape.RECT;
        invalidate();
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /** Shows the image at the URL or file path; null or empty shows the failure image. */
    public void displayImage(final String uri) {
        cancelPending();
        final int id = requestId;
        final DisplayOptions options = displayOptions != null ? displayOptions : new DisplayOptions();
        final DisplayListener listener = displayListener;
        if (listener != null) {
            listener.onStarted();
        }
        if (TextUtils.isEmpty(uri)) {
            showFailedImage(options);
            if (listener != null) {
                listener.onFailed(FailCause.URI_INVALID);
            }
            return;
        }
        final int maxWidth = options.getMaxWidth() > 0 ? options.getMaxWidth()
                : getResources().getDisplayMetrics().widthPixels;
        final String cacheKey = uri + "@" + maxWidth;
        final MemoryCache memoryCache = Sketch.with(getContext()).getConfiguration().getMemoryCache();
        Bitmap cached = memoryCache.get(cacheKey);
        if (cached != null && !cached.isRecycled()) {
            super.setImageDrawable(new BitmapDrawable(getResources(), cached));
            if (listener != null) {
                listener.onCompleted(ImageFrom.MEMORY_CACHE, null);
            }
            return;
        }
        if (options.getLoadingImageResId() != 0) {
            super.setImageResource(options.getLoadingImageResId());
        } else {
            super.setImageDrawable(null);
        }
        pendingListener = listener;
        final boolean network = uri.startsWith("http://") || uri.startsWith("https://");
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String mimeType = null;
                FailCause failCause = null;
                try {
                    // Nothing is kept on disk here, unlike the Sketch library with its disk cache,
                    // so each memory-cache miss for a URL downloads the image anew.
                    byte[] data = network ? download(uri) : readFile(uri);
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
                    mimeType = bounds.outMimeType;
                    BitmapFactory.Options decode = new BitmapFactory.Options();
                    decode.inSampleSize = sampleSize(bounds.outWidth, maxWidth);
                    // BitmapFactory decodes only a still bitmap, so a GIF shows just its first
                    // frame, where the Sketch library can play it.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
                    if (bitmap == null) {
                        failCause = FailCause.DECODE_FAIL;
                    }
                } catch (IOException e) {
                    failCause = network ? FailCause.DOWNLOAD_FAIL : FailCause.URI_INVALID;
                } catch (OutOfMemoryError e) {
                    failCause = FailCause.DECODE_FAIL;
                }
                final Bitmap result = bitmap;
                final String resultMimeType = mimeType;
                final FailCause resultFailCause = failCause;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            memoryCache.put(cacheKey, result);
                        }
                        if (id != requestId) {
                            return;
                        }
                        pendingListener = null;
                        if (result != null) {
                            SketchImageView.super.setImageDrawable(new BitmapDrawable(getResources(), result));
                            if (listener != null) {
                                listener.onCompleted(network ? ImageFrom.NETWORK : ImageFrom.LOCAL, resultMimeType);
                            }
                        } else {
                            showFailedImage(options);
                            if (listener != null) {
                                listener.onFailed(resultFailCause);
                            }
                        }
                    }
                });
            }
        });
    }

    /** An image set directly replaces any load still in flight. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        cancelPending();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        cancelPending();
        super.setImageResource(resId);
    }

    private void cancelPending() {
        requestId++;
        if (pendingListener != null) {
            DisplayListener listener = pendingListener;
            pendingListener = null;
            listener.onCanceled(CancelCause.BE_REPLACED);
        }
    }

    private void showFailedImage(DisplayOptions options) {
        if (options.getFailedImageResId() != 0) {
            super.setImageResource(options.getFailedImageResId());
        }
    }

    /** Largest power of two that still leaves the image at least maxWidth wide. */
    private static int sampleSize(int width, int maxWidth) {
        int sample = 1;
        while (maxWidth > 0 && width / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readFile(String uri) throws IOException {
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        return readAll(new FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean circle = imageShape == ImageShape.CIRCLE || (displayOptions != null && displayOptions.isCircle());
        int radiusDp = displayOptions != null ? displayOptions.getRoundedRadius() : 0;
        if (imageShape == ImageShape.ROUNDED_RECT && radiusDp == 0) {
            radiusDp = DEFAULT_ROUNDED_RADIUS_DP;
        }
        if (!circle && radiusDp == 0) {
            super.onDraw(canvas);
            return;
        }
        clipRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        clipPath.reset();
        if (circle) {
            clipPath.addCircle(clipRect.centerX(), clipRect.centerY(),
                    Math.min(clipRect.width(), clipRect.height()) / 2, Path.Direction.CW);
        } else {
            float radius = radiusDp * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        }
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
