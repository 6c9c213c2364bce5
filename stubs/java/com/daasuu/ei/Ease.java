package com.daasuu.ei;

/**
 * Stand-in for the easing library's Ease (not served): the curves the app names; EasingInterpolator
 * computes them.
 */
public enum Ease {
    /**
     * Only four curves, where the library's Ease has many more.
     */
    LINEAR, CUBIC_IN_OUT, BACK_OUT, BOUNCE_OUT
}
