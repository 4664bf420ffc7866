/*
 * Empty marker event with no fields; only its class distinguishes it.
 */
package com.lorlatix.intelligentlight.domain;

public class HaveNetEvent {
}
