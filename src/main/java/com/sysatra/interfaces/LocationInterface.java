package com.sysatra.interfaces;

import com.sysatra.models.LocationModel;

/**
 * Row action of LocationAdapter: "click", "edit" or "delete", with the row's locTableID and model.
 */
public interface LocationInterface {
    void locationInterface(String action, int locTableId, LocationModel model);
}
