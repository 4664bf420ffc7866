/*
 * Marker event with no data; receivers react to its type alone.
 */
package com.lorlatix.intelligentlight.domain;

public class Is3g4GEvent {
}
