/*
 * Holds an integer mode and a nested ControlFlags object of seven integer fields, each written and
 * read through plain accessors. The three setReserved methods accept a value and discard it. flags
 * stays null until setFlags is called, so getFlags can return null and callers must allow for
 * that.
 */
package com.weldatra.session;

public class ControlSettings {
    private int mode;
    private ControlFlags flags;

    /**
     * The body is empty, so the argument is dropped; the B and C variants below behave the same
     * way.
     */
    public void setReservedA(int reserved) {
    }

    public void setReservedB(int reserved) {
    }

    public void setReservedC(int reserved) {
    }

    public ControlFlags getFlags() {
        return flags;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlags(ControlFlags flags) {
        this.flags = flags;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Static nested class, so it can be built without a ControlSettings instance. All seven fields
     * are 0 until set.
     */
    public static class ControlFlags {
        private int alpha;
        private int beta;
        private int gamma;
        private int delta;
        private int epsilon;
        private int zeta;
        private int eta;

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public int getBeta() {
            return beta;
        }

        public void setBeta(int beta) {
            this.beta = beta;
        }

        public int getGamma() {
            return gamma;
        }

        public void setGamma(int gamma) {
            this.gamma = gamma;
        }

        public int getDelta() {
            return delta;
        }

        public void setDelta(int delta) {
            this.delta = delta;
        }

        public int getEpsilon() {
            return epsilon;
        }

        public void setEpsilon(int epsilon) {
            this.epsilon = epsilon;
        }

        public int getZeta() {
            return zeta;
        }

        public void setZeta(int zeta) {
            this.zeta = zeta;
        }

        public int getEta() {
            return eta;
        }

        public void setEta(int eta) {
            this.eta = eta;
        }
    }
}
