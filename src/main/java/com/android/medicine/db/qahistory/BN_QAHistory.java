/*
 * Row object stored through BN_QAHistoryDao: a Long id, which may be null, and a keyword string,
 * which BN_QAHistoryDaoInfc compares to avoid inserting the same keyword twice.
 */
package com.android.medicine.db.qahistory;

/**
 * 问答历史记录
 */
public class BN_QAHistory {

    private Long id;
    private String kwName;

    public BN_QAHistory() {
    }

    public BN_QAHistory(Long id) {
        this.id = id;
    }

    public BN_QAHistory(Long id, String kwName) {
        this.id = id;
        this.kwName = kwName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKwName() {
        return kwName;
    }

    public void setKwName(String kwName) {
        this.kwName = kwName;
    }
}
