package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's SDK settings: only the app id. */
public class TTAdConfig {
    private final String mAppId;

    private TTAdConfig(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    /**
     * Pangle's real builder also takes further options, such as the app name.
     */
    public static class Builder {
        private String mAppId;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(mAppId);
        }
    }
}
