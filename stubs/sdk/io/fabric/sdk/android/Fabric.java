// Stand-in for the Fabric SDK: with(...) records the kits it was given; nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static List<Crashlytics> startedKits = Collections.emptyList();

    private final List<Crashlytics> kits;
    private final boolean debuggable;

    private Fabric(List<Crashlytics> kits, boolean debuggable) {
        this.kits = kits;
        this.debuggable = debuggable;
    }

    public static synchronized void with(Fabric fabric) {
        startedKits = fabric.kits;
    }

    /** The kits of the Fabric last given to with(); empty before any. */
    public static synchronized List<Crashlytics> getKits() {
        return startedKits;
    }

    public static class Builder {

        private List<Crashlytics> kits = Collections.emptyList();
        private boolean debuggable;

        public Builder(Context context) {
        }

        public Builder kits(Crashlytics... kits) {
            this.kits = Collections.unmodifiableList(Arrays.asList(kits.clone()));
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(kits, debuggable);
        }
    }
}
