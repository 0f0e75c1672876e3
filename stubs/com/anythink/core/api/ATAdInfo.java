package com.anythink.core.api;

/** Stand-in for TopOn's ad info: the unit id that the ad came from. */
public class ATAdInfo {
    private final String mUnitId;

    public ATAdInfo(String unitId) {
        mUnitId = unitId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{unitId=" + mUnitId + "}";
    }
}
