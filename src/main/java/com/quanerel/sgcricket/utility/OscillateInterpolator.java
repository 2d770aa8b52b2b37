package com.quanerel.sgcricket.utility;

import android.view.animation.Interpolator;

/**
 * Swings around the end value with a swing that fades: amplitude sets how fast it fades,
 * frequency how many swings there are.
 */
public class OscillateInterpolator implements Interpolator {
    private final double amplitude;
    private final int frequency;

    public OscillateInterpolator(double amplitude, int frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
