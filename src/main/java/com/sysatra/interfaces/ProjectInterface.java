package com.sysatra.interfaces;

import com.sysatra.models.ProjectModel;

/**
 * Row action of ProjectAdapter: "click", "edit" or "delete", with the row's project id and model.
 */
public interface ProjectInterface {
    void projectInterface(String action, int proId, ProjectModel model);
}
