/*
 * Names one building; the 15-digit sample ID is held as a String.
 */
package com.lordavo.mobile.domain.model.syvovo;

public class SyvoVoBuilding {

    /**
     * buildingId : 310100100800003
     * buildingName : 1期
     */

    public String buildingId;
    public String buildingName;
}
