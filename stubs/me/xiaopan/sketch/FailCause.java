/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * why a display failed. */
package me.xiaopan.sketch;

public enum FailCause {
    URI_INVALID,
    DOWNLOAD_FAIL,
    DECODE_FAIL
}
