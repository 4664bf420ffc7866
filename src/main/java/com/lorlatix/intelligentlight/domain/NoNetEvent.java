/*
 * Marker event with no fields, identified by its class alone.
 */
package com.lorlatix.intelligentlight.domain;

public class NoNetEvent {
}
