package com.android.medicineCommon.richeditor;

/**
 * A link inside the joined text of a post: its shown title, its [start, end) range in that text,
 * its content type (3 post link, 4 article link) and its target (post id or url).
 */
public class LinkTextTag {
    private String title;
    /**
     * Offsets into the joined text with end exclusive, so 5..9 covers 4 characters. Values are
     * stored unchecked.
     */
    private int start;
    private int end;
    private int type;
    private String content;

    public LinkTextTag(String title, int start, int end, int type, String content) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.type = type;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
