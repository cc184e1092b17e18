package com.weldelio.bean;

import java.util.List;

/**
 * Digital pulse result: one CGC each for cun, guan and chi (in that order) and the heart rate.
 */
public class PulseFigure {
    public List<CGC> cgcs;
    public int heartRate;

    /**
     * Pulse indices of one position, 0 to 100 with 50 as normal: xian (wiry-soft), hua
     * (slippery-thin), fu (floating-deep), shi (solid-empty, 0 when not measured), shu (rapid-slow).
     */
    public static class CGC {
        public float xian;
        public float hua;
        public float fu;
        public float shi;
        public float shu;

        @Override
        public String toString() {
            return "CGC{xian=" + xian + ", hua=" + hua + ", fu=" + fu + ", shi=" + shi + ", shu=" + shu + '}';
        }
    }
}
