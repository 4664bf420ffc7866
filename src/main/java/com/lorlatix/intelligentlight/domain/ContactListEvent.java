/*
 * Event wrapping a list of Contact objects; setList can swap the reference later, and getList
 * returns whichever list was last stored.
 */
package com.lorlatix.intelligentlight.domain;

import com.jwkj.data.Contact;

import java.util.List;

public class ContactListEvent {

    private List<Contact> mList;

    public ContactListEvent(List<Contact> list) {
        mList = list;
    }

    public List<Contact> getList() {
        return mList;
    }

    public void setList(List<Contact> list) {
        mList = list;
    }
}
