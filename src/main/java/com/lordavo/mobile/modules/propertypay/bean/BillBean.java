/*
 * Bill entry whose year is derived lazily from billTime.
 */
package com.lordavo.mobile.modules.propertypay.bean;

import com.lordavo.mobile.utils.DateFormatUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class BillBean {

    // unqiue billId
    public String billId;
    // 欠费项目名称
    public String billName;
    // 账单时间
    public String billTime;
    // 欠费项目金额
    public String billAmount;
    // 缴费单状态(1.待缴费2.已缴费3.已关闭)
    public String billStatus;

    /**
     * -1 means not yet computed; later calls reuse the cached year even if billTime changes.
     */
    private int year = -1;

    // 账单所属年份（按东八区计算，结果缓存）
    public int getYear() {
        if (year == -1) {
            long timeMillis = DateFormatUtils.toMillis(billTime);
            // Fixed GMT+8 zone: 16:00 UTC on 31 December already counts as the next year.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(timeMillis);
            year = calendar.get(Calendar.YEAR);
        }
        return year;
    }
}
