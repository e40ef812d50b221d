/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * where a displayed image came from. */
package me.xiaopan.sketch;

public enum ImageFrom {
    MEMORY_CACHE,
    NETWORK,
    LOCAL
}
