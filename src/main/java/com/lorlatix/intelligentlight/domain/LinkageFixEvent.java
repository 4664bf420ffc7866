package com.lorlatix.intelligentlight.domain;

/**
 *  更改联动数据
 */
public class LinkageFixEvent {
}
