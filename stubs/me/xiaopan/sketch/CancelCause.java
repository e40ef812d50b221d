/* Stand-in for the outside library me.xiaopan.sketch (Sketch image loader), which no registry serves:
 * why a display was cancelled. */
package me.xiaopan.sketch;

public enum CancelCause {
    /** The view was given another image before this one arrived. */
    BE_REPLACED
}
