package com.galsavik.ds.compose.listblock;

/**
 * Kinds of list block suffix; NONE marks the case with none.
 */
public enum SuffixType {
    TEXT,
    ICON,
    BUTTON,
    LINK,
    NONE
}
