/*
 * Label and value pair for choice lists; the value is left untyped so that one list type serves
 * frames, colours and other kinds.
 */
package com.lorlatix.intelligentlight.mode;

import java.io.Serializable;

/**
 * One entry of a choice list: a label and what it stands for (a frame, a colour, ...). Lists of
 * it are kept as Gson JSON, so after a round trip a byte[] value comes back as a List of Double.
 */
public class EFChoice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * No conversion happens here; the caller casts to the type it stored or to its restored form.
     */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
