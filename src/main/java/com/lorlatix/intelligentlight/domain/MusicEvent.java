package com.lorlatix.intelligentlight.domain;

/**
 *  音乐
 */
public class MusicEvent {
}
