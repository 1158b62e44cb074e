/*
 * Stand-in for the Google Mobile Ads SDK, which is not served: it loads no ad, and every load
 * reports a failure to its listener or callback.
 */
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public final class RequestConfiguration {
    /**
     * No getTestDeviceIds here, unlike the SDK, so these ids are never read back.
     */
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static final class Builder {
        private List<String> testDeviceIds = Collections.emptyList();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = ids;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
