/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * the loader's settings; here only its memory cache. */
package me.xiaopan.sketch;

public class Configuration {
    private final MemoryCache memoryCache;

    Configuration() {
        // An eighth of the heap, as long as nobody sets another size.
        this.memoryCache = new MemoryCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }
}
