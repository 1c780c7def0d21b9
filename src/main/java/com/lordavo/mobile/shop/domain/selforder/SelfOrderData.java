/*
 * Serializable order record whose public fields hold order, buyer, delivery and money data as
 * text, together with the list of its goods. A separate list type is set through a chaining setter
 * and kept apart from the status field. That list type picks the label, colour, button visibility
 * and commission visibility that the getters return, and unknown values fall back to the
 * pay-pending case. The text helpers build styled strings for the goods count and the amount paid,
 * and format the total commission.
 */
package com.lordavo.mobile.shop.domain.selforder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelfOrderData implements Serializable{
    public static final int TYPE_CANCEL=0;
    public static final int TYPE_PAY=1;
    public static final int TYPE_SEND=2;
    public static final int TYPE_TAKE=3;
    public static final int TYPE_END=4;

    /**
     * Display category, one of the TYPE_ constants; it is 0, which is TYPE_CANCEL, until the
     * setter runs.
     */
    private int mListType;

    public String order_id;
    public String order_number;
    public String user_id;
    public String recommend_id;
    public ArrayList<SelfOrderGoodData> order_goods;
    public int status;
    public String pay_type;
    public String total_price;
    public String pre_money;
    public String pay_time;
    public String create_time;
    public String finish_time;
    public String remark;
    public String name;
    public String mobile;
    public String address;
    public int deli_type;
    public int is_new;

    public String deli_number;
    public int type;
    public String deli_name;
    public String deli_time;

    public int getmListType() {
        return mListType;
    }

    /**
     * Returns this so the call can be chained.
     */
    public SelfOrderData setmListType(int mListType) {
        this.mListType = mListType;
        return this;
    }

    /**
     * First good of the order, or null when the goods list is null or empty, so callers must
     * handle null.
     */
    public SelfOrderGoodData showGood(){
        if(order_goods!=null&&order_goods.size()>0){
            return order_goods.get(0);
        }
        return null;

    }

    public String orderType(){
        switch (mListType){
            case TYPE_CANCEL:
                return "已取消";
            case TYPE_PAY:
                return "待付款";
            case TYPE_SEND:
                return "待发货";
            case TYPE_TAKE:
                return "待收货";
            case TYPE_END:
                return "已完成";
            default:
                return "待付款";
        }
    }

    public int typeColor(){
        switch (mListType){
            case TYPE_CANCEL:
                return 0xFFA9A9A9;
            case TYPE_PAY:
                return 0xFFFF7162;
            case TYPE_SEND:
                return 0xFFFF7162;
            case TYPE_TAKE:
                return 0xFFFF7162;
            case TYPE_END:
                return 0xFF888888;
            default:
                return 0xFFFF7162;
        }
    }

    /**
     * Buttons show only for the pay, take and end types; the cancel type, the send type and
     * unknown values hide them.
     */
    public boolean showBtn(){
        switch (mListType){
            case TYPE_PAY:
            case TYPE_TAKE:
            case TYPE_END:
                return true;
            case TYPE_CANCEL:
            case TYPE_SEND:
            default:
                return false;
        }
    }

    /**
     * Commission is hidden only for the cancel type.
     */
    public boolean showYongJin(){
        switch (mListType){
            case TYPE_CANCEL:
                return false;
            default:
                return true;
        }
    }

    public boolean isTypePay(){
        return mListType == TYPE_PAY;
    }

    public boolean isTypeEnd(){
        return mListType ==TYPE_END;
    }

    public CharSequence getGoodsCount(){
        int goodCount = order_goods == null ? 0 : order_goods.size();
        String countStr = "共 "+  goodCount+" 件商品";
        SpannableString spannableString = new SpannableString(countStr);
        // Colours just the count digits. For 3 goods the text is "共 3 件商品", the prefix takes
        // indices 0 and 1, and the span covers index 2 up to 3.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 2, 2 + String.valueOf(goodCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public CharSequence getPayText(){
        String s = "实付金额：¥"+total_price;
        SpannableString spannableString =new SpannableString(s);
        // Indices 0 to 5 cover the five-character label before the currency sign, so the sign and
        // amount keep the default colour; a null total_price shows as the text null.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4C4C4C")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public String showAllYonngjin() {
        // A null or empty commission returns ¥0 without parsing.
        if(TextUtils.isEmpty(pre_money)){
            return "¥0";
        }
        // Keeps up to two fraction digits and drops trailing zeros, so "12.50" gives ¥12.5 and
        // "3.00" gives ¥3; a non-numeric pre_money makes BigDecimal throw NumberFormatException.
        DecimalFormat df=new DecimalFormat("###.##");
        BigDecimal bigDecimal=new BigDecimal(pre_money);
        return "¥"+df.format(bigDecimal);
    }
}
