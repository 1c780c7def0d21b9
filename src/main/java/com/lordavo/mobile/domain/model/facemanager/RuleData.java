/*
 * A charge rule with two kinds of equality: equals and hashCode compare only recordId and
 * cardType, while equalsAllProperty compares every field. copyFrom overwrites all seven fields
 * from another rule.
 */
package com.lordavo.mobile.domain.model.facemanager;

public class RuleData {
    /**
     * 规则id，也就是计费规则id
     */
    public String recordId;
    public String cardType;
    public String showPrice;
    public String isLineation;
    public String remark;
    public String cornerMark;
    public String periodCount;

    /**
     * Does nothing when other is null, so the current values stay.
     */
    public void copyFrom(RuleData other) {
        if (other != null) {
            recordId = other.recordId;
            cardType = other.cardType;
            showPrice = other.showPrice;
            remark = other.remark;
            cornerMark = other.cornerMark;
            periodCount = other.periodCount;
            isLineation = other.isLineation;
        }
    }

    /**
     * Rules with the same recordId and cardType are equal even when prices differ, so a HashSet or
     * list lookup treats them as one rule.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RuleData ruleData = (RuleData) obj;

        if (recordId != null ? !recordId.equals(ruleData.recordId) : ruleData.recordId != null)
            return false;
        return cardType != null ? cardType.equals(ruleData.cardType) : ruleData.cardType == null;

    }

    /**
     * Use when any displayed change matters: two rules with the same id and card type but
     * showPrice "9" and "10" are equal by equals, yet not here.
     */
    public boolean equalsAllProperty(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RuleData ruleData = (RuleData) obj;

        if (recordId != null ? !recordId.equals(ruleData.recordId) : ruleData.recordId != null)
            return false;
        if (cardType != null ? !cardType.equals(ruleData.cardType) : ruleData.cardType != null)
            return false;
        if (showPrice != null ? !showPrice.equals(ruleData.showPrice) : ruleData.showPrice != null)
            return false;
        if (remark != null ? !remark.equals(ruleData.remark) : ruleData.remark != null)
            return false;
        if (cornerMark != null ? !cornerMark.equals(ruleData.cornerMark) : ruleData.cornerMark != null)
            return false;
        if (periodCount != null ? !periodCount.equals(ruleData.periodCount) : ruleData.periodCount != null)
            return false;
        return isLineation != null ? isLineation.equals(ruleData.isLineation) : ruleData.isLineation == null;
    }

    /**
     * Built from the same two fields as equals, so equal rules hash alike; a rule with both fields
     * null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = recordId != null ? recordId.hashCode() : 0;
        result = 31 * result + (cardType != null ? cardType.hashCode() : 0);
        return result;
    }
}
