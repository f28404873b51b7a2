/*
 * Immutable pair of wipe flags made through Builder, whose flags start false. builder() copies the
 * current flags into a new Builder, so one flag can be changed without touching the original
 * options.
 */
package com.av.ol.common.modules.debugger.components.rebirth.models;

/**
 * What ProcessPhoenix wipes before it restarts the app.
 */
public class RebirthOptions {

    /**
     * Read directly as fields; they cannot change once built.
     */
    public final boolean clearCache;
    public final boolean clearData;

    private RebirthOptions(boolean clearCache, boolean clearData) {
        this.clearCache = clearCache;
        this.clearData = clearData;
    }

    /**
     * A builder that starts from these options.
     */
    public Builder builder() {
        return new Builder().clearCache(clearCache).clearData(clearData);
    }

    public static class Builder {

        private boolean clearCache;
        private boolean clearData;

        public Builder clearCache(boolean clearCache) {
            this.clearCache = clearCache;
            return this;
        }

        public Builder clearData(boolean clearData) {
            this.clearData = clearData;
            return this;
        }

        public RebirthOptions build() {
            return new RebirthOptions(clearCache, clearData);
        }
    }
}
