package com.evratix.baseproject.share;

/**
 * The choices of a post's share panel.
 */
public enum Share {
    REPORT, DELETE, FORWARD, COLLECT, LETTER, STICKTOP
}
