/*
 * Names one unit; sample unit IDs run to 23 digits, beyond the long range.
 */
package com.lordavo.mobile.domain.model.syvovo;

public class SyvoVoUnit {

    /**
     * unitId : 31010010080000100100001
     * unitName : 1单元
     */

    public String unitId;
    public String unitName;
}
