/*
 * Pairs a phone number with the device list it applies to; both are null until set.
 */
package com.lorlatix.intelligentlight.domain;

import java.util.ArrayList;

/**
 * Posted when a priority phone was entered: the number and the devices (checked or not) to give
 * it to.
 */
public class PhoneEvent {
    /**
     * This is the list object given to setList, not a copy, so later changes to that list show in
     * the event.
     */
    private ArrayList<AddPhoneBean> list;
    private String phoneNumber;

    public ArrayList<AddPhoneBean> getList() {
        return list;
    }

    public void setList(ArrayList<AddPhoneBean> list) {
        this.list = list;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
