/*
 * Data-free marker event told apart from others only by its class.
 */
package com.lorlatix.intelligentlight.domain;

public class WifiIntentEvent {
}
