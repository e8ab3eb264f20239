package com.ixnevex.fc.android.sdk.core.event;

/**
 * Asks the open tab to show the channel plateId of the module modelName (e.g. "information").
 */
public class NavitePageEvent {

    private final int plateId;
    private final String modelName;

    public NavitePageEvent(int plateId, String modelName) {
        this.plateId = plateId;
        this.modelName = modelName;
    }

    public int getPlateId() {
        return plateId;
    }

    public String getModelName() {
        return modelName;
    }
}
