/*
 * Callback run when a connection succeeds; Controller_music calls it on handler message 0x102.
 */
package com.lorlatix.intelligentlight.music;

public interface ConnectListener {
     void onSuccess();
}
