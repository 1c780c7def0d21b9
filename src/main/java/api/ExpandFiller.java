/*
 * Sets each given ad position's expand value from FunctionConfig, looked up by that position's
 * platform; an empty argument list does nothing.
 */
package api;

import doublejump.top.api.FunctionConfig;
import doublejump.top.api.bean.PosInfoBean;

public abstract class ExpandFiller {

    public static void fillExpand(PosInfoBean... posArray) {

        for (PosInfoBean pos : posArray){
            pos.setExpand(FunctionConfig.instance().getExpand(pos.getPosPlatform()));
        }
    }
}
