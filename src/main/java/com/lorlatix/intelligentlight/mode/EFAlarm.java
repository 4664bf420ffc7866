/*
 * Serializable placeholder row for the alerts list; it carries no data of its own.
 */
package com.lorlatix.intelligentlight.mode;

import java.io.Serializable;

/**
 * An alarm row of the alerts tab; the tab only passes lists of it around.
 */
public class EFAlarm implements Serializable {
    private static final long serialVersionUID = 1L;
}
