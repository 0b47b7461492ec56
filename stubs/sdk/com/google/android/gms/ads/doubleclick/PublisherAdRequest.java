// Stand-in for Google Mobile Ads' PublisherAdRequest: a builder that builds; a(String) adds a test device id.
package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PublisherAdRequest {

    private final List<String> testDevices;

    private PublisherAdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {

        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device id. */
        public Builder a(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        /** Builds the request. */
        public PublisherAdRequest a() {
            return new PublisherAdRequest(Collections.unmodifiableList(new ArrayList<>(testDevices)));
        }
    }
}
