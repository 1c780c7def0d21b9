/*
 * Names one room; its 23-digit sample ID exceeds the long range, so a String holds it exactly.
 */
package com.lordavo.mobile.domain.model.syvovo;

public class SyvoVoRoom {

    /**
     * roomName : 5号楼-9室
     * roomId : 31010010080000100100230
     */

    public String roomName;
    public String roomId;
}
