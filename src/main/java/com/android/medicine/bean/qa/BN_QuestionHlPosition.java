package com.android.medicine.bean.qa;

/**
 * Highlighted range of a question: length characters from start.
 */
public class BN_QuestionHlPosition {

    /**
     * The end is start + length and is exclusive. For example, start 5 with length 3 ends before
     * index 8.
     */
    private int start;
    private int length;

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }
}
