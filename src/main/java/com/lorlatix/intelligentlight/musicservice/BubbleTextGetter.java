/*
 * Declares one callback that maps an integer position to a display string.
 */
package com.lorlatix.intelligentlight.musicservice;

public interface BubbleTextGetter {
    String getTextToShowInBubble(int pos);
}
