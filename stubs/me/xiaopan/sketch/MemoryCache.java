/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * least-recently-used cache of decoded bitmaps, bounded by their size in bytes. */
package me.xiaopan.sketch;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCache {
    private final LruCache<String, Bitmap> cache;

    MemoryCache(int maxSizeBytes) {
        cache = new LruCache<String, Bitmap>(Math.max(1, maxSizeBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /** Bytes held now. */
    public long getSize() {
        return cache.size();
    }

    public void setMaxSize(int maxSizeBytes) {
        cache.resize(Math.max(1, maxSizeBytes));
    }

    public void clear() {
        cache.evictAll();
    }
}
