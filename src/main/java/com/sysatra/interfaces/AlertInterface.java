package com.sysatra.interfaces;

/**
 * Answer of an alert or of the PlanGrid project picker: "yes"/"no", or the chosen project's uid.
 */
public interface AlertInterface {
    void alertInterface(String value);
}
