package com.daasuu.ei;

import android.animation.TimeInterpolator;

/**
 * Stand-in for the easing library's EasingInterpolator (not served): maps elapsed time 0..1 along
 * the curve of its Ease.
 */
public class EasingInterpolator implements TimeInterpolator {
    private static final float BACK = 1.70158f;
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float t) {
        switch (ease) {
            case CUBIC_IN_OUT:
                return t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(2 - 2 * t, 3) / 2;
            case BACK_OUT:
                t -= 1;
                return t * t * ((BACK + 1) * t + BACK) + 1;
            case BOUNCE_OUT:
                return bounceOut(t);
            default:
                return t;
        }
    }

    /**
     * Falls to 1, then three ever smaller bounces that each come back to 1.
     */
    private static float bounceOut(float t) {
        float n = 7.5625f, d = 2.75f;
        if (t < 1 / d) return n * t * t;
        if (t < 2 / d) return n * (t -= 1.5f / d) * t + 0.75f;
        if (t < 2.5f / d) return n * (t -= 2.25f / d) * t + 0.9375f;
        return n * (t -= 2.625f / d) * t + 0.984375f;
    }
}
