/*
 * Four caption kinds as plain constants, with NONE among them.
 */
package com.galsavik.ds.compose.contentBlock;

public enum CaptionType {
    TAG,
    TEXT,
    BADGE,
    NONE
}
