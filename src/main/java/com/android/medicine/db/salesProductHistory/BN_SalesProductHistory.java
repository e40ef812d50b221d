/*
 * Plain data holder for one keyword history row: a nullable Long key and the keyword text, set
 * through the constructors or setters.
 */
package com.android.medicine.db.salesProductHistory;

/**
 * entity class
 */
public class BN_SalesProductHistory {
    /**
     * Boxed, so it stays null until set; the DAO deletes rows by this key.
     */
    private Long id;
    private String kwName;

    public BN_SalesProductHistory() {
    }

    public BN_SalesProductHistory(Long id) {
        this.id = id;
    }

    public BN_SalesProductHistory(Long id, String kwName) {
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
