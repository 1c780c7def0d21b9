/*
 * One block of service entries, holding its apps in appsList along with ordering and view-type
 * values.
 */
package com.lordavo.mobile.modules.service.model;

import java.util.List;

public class ServiceBlockData {

    public int appNumber;
    public List<ServiceAppData> appsList;
    public String blockName;
    public int blockOrder;
    public int id;
    public int viewType;
}
