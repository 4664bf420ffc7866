/*
 * Mutable bean pairing the macdress string with a checked flag; the two start as null and false
 * until set.
 */
package com.lorlatix.intelligentlight.domain;

public class AddPhoneBean {
    private String macdress;
    private boolean isChecked;

    public String getMacdress() {
        return macdress;
    }

    public void setMacdress(String macdress) {
        this.macdress = macdress;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
