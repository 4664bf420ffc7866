/*
 * Holds one parsed alarm record as plain fields, each with a getter and setter. Nothing here
 * checks or converts values, so their ranges come from whoever fills the record.
 */
package com.lorlatix.intelligentlight.domain;

import java.io.Serializable;

/**
 * One sensor alarm record from the gateway: type1 the sensor kind (0x13 body, 0x14 smoke,
 * 0x15 gas), mac1 its MAC, count1 how often it went off, and the date and time; totle, bao and
 * tiao are the record total, packet and record number of the reply. type is the row kind the
 * list shows.
 */
public class AlertBean implements Serializable {
    /**
     * Serializable, so the bean can be put into an Intent or a Bundle; the fixed id keeps the
     * serialized form's version stable.
     */
    private static final long serialVersionUID = 1L;

    private int totle;
    private int bao;
    private int tiao;
    private int type1;
    private int count1;
    /**
     * year through hour1 are ints while minute1 and second1 are Strings, so code that builds a
     * time text from a record mixes numbers and strings.
     */
    private int year;
    private int month1;
    private int day1;
    private int hour1;
    private String minute1;
    private String second1;
    private String mac1;
    /**
     * tag is only stored and returned; nothing in this class gives it a meaning.
     */
    private String tag;
    /**
     * type is the list row kind and type1 the sensor kind; they are separate fields, and this
     * class never derives one from the other.
     */
    private int type;

    public int getTotle() {
        return totle;
    }

    public void setTotle(int totle) {
        this.totle = totle;
    }

    public int getBao() {
        return bao;
    }

    public void setBao(int bao) {
        this.bao = bao;
    }

    public int getTiao() {
        return tiao;
    }

    public void setTiao(int tiao) {
        this.tiao = tiao;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth1() {
        return month1;
    }

    public void setMonth1(int month1) {
        this.month1 = month1;
    }

    public int getDay1() {
        return day1;
    }

    public void setDay1(int day1) {
        this.day1 = day1;
    }

    public int getHour1() {
        return hour1;
    }

    public void setHour1(int hour1) {
        this.hour1 = hour1;
    }

    public String getMinute1() {
        return minute1;
    }

    public void setMinute1(String minute1) {
        this.minute1 = minute1;
    }

    public String getSecond1() {
        return second1;
    }

    public void setSecond1(String second1) {
        this.second1 = second1;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
