/*
 * Renewal rule: a date range plus the list of renewal fee options.
 */
package com.lordavo.mobile.modules.parklot.bean;

import java.util.List;

public class MonthCardRenewalRuleBean {

    public String key;

    public String beginDate;

    public String endDate;

    public List<MonthCardRenewBean> fee;
}
