/*
 * Callback that receives one text message; BaseController declares it and Controller_music
 * implements it as a no-op.
 */
package com.lorlatix.intelligentlight.music;

public interface MessageListener {
	public void message(String message);
}
