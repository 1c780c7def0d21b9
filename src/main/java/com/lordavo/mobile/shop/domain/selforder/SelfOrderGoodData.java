/*
 * Serializable record for one good in an order, holding ids, names, image, amount, and several
 * commission and price texts. It also carries a list type, copied in through a chaining setter, so
 * a row can check for the pay type.
 */
package com.lordavo.mobile.shop.domain.selforder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;

public class SelfOrderGoodData implements Serializable {
    public String order_goods_id;
    public String order_id;
    public String user_id;
    public String goods_id;
    public String sku_id;
    public String goods_name;
    public String goods_sku_name;
    public int amount;
    public int is_vip;
    public String goods_image;
    public String commission;
    public String buy_commission;
    public String share_commission;
    public String price;

    public String pre_money;
    private int mListType;
    public CharSequence changeYongjin(){
        String s = "预估佣金：¥"+pre_money;
        SpannableString spannableString =new SpannableString(s);
        // Colours only the five-character label grey; the currency sign and pre_money keep the
        // default colour, and a null pre_money reads as null.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    public int getmListType() {
        return mListType;
    }

    public boolean isTypePay(){
        return mListType == SelfOrderData.TYPE_PAY;
    }

    public SelfOrderGoodData setmListType(int mListType) {
        this.mListType = mListType;
        return this;
    }
}
