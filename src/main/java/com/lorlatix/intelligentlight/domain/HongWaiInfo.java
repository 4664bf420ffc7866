/*
 * Holds one IR code table row as three plain fields with getters and setters; nothing here reads
 * list.db itself.
 */
package com.lorlatix.intelligentlight.domain;

/**
 * One row of an IR code table in list.db: brand name, model, and the index of its code set.
 */
public class HongWaiInfo {
    private String english;
    private String modelInfo;
    /**
     * An int that stays 0 until set, so an unset row points at index 0.
     */
    private int indexInfo;

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getModelInfo() {
        return modelInfo;
    }

    public void setModelInfo(String modelInfo) {
        this.modelInfo = modelInfo;
    }

    public int getIndexInfo() {
        return indexInfo;
    }

    public void setIndexInfo(int indexInfo) {
        this.indexInfo = indexInfo;
    }
}
