/*
 * Shows a bottom sheet for choosing a product spec (SKU) and a quantity, then hands a
 * CarProductData to a listener as either add-to-cart or buy. The (Context, GoodsDetailsItem)
 * constructor first runs the (Context, int) one, which inflates the layout, places the window and
 * finds the views; it then stores the data and builds one radio button per SKU. Selecting a button
 * sets checkSku, shows its name and price, and resets the count to 1. The plus and minus buttons
 * keep the count between 1 and the SKU's stock. Add and buy require a chosen SKU, then dismiss the
 * dialog and pass a freshly built CarProductData.
 */
package com.lordavo.mobile.shop.selforder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;


import com.lordavo.mobile.shop.domain.car.CarProductData;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.utils.AmountFormatter;

import goods.GoodsDetailsItem;
import goods.GoodsSku;

public class ShoppingCarDialog extends Dialog implements View.OnClickListener{

    /**
     * mContext and mData are set only by the two-argument data constructor.
     */
    private Context mContext;
    private GoodsDetailsItem mData;
    private OnBtnClickListener onBtnClickListener;
    private TextView numTextView;
    private TextView priceTextView;
    private RadioGroup group;
    private ImageView iconImg;
    private TextView checkTypeTextView;
    /**
     * Null until a spec is picked; add and buy are refused while it is null.
     */
    private GoodsSku checkSku;
    /**
     * Quantity to order; it starts at 1 and the minus button never lets it drop below 1.
     */
    private int addNum = 1;
    public ShoppingCarDialog(@NonNull Context context, GoodsDetailsItem data) {
        // The delegated constructor must run first so that group and the other views exist before
        // setTypes uses them.
        this(context, R.style.Dialog_Shadow);
        mContext = context;
        mData = data;
        setTypes();
    }

    /**
     * Nothing in this class loads an image into this view; callers fill it.
     */
    public ImageView getIconImg() {
        return iconImg;
    }

    private CarProductData getCarProductData(){
        CarProductData data = new CarProductData();
        data.productId = mData.id;
        data.productName = mData.name;
        // Uses the SKU image when it is non-null or when the product has no images; otherwise uses
        // the first product image. With a null SKU image and product images [a, b] the result is
        // a; with a null SKU image and no product images it is null.
        data.productImage = checkSku.image != null || mData.images == null || mData.images.isEmpty() ? checkSku.image : mData.images.get(0);
        data.skuId = checkSku.id;
        data.skuName = checkSku.name;
        data.productPrice = checkSku.price;
        data.allStock = checkSku.stock;
        data.shopType = mData.type;
        data.buyCount = addNum;
        return data;
    }

    public interface OnBtnClickListener {

        void onAddCar(CarProductData data);

        void onBuy(CarProductData data);
    }

    @Override
    public void onClick(View v) {
        // Before a spec is chosen there is no stock cap. With stock 3 the count goes 1→2→3 and
        // later taps are ignored; with stock 0 the count stays at 1.
        if(v.getId() == R.id.shop_car_addnum){
            // Never above the chosen spec's stock.
            if(checkSku != null && addNum >= checkSku.stock){
                return;
            }
            addNum += 1;
            numTextView.setText(String.valueOf(addNum));
        }else if(v.getId() == R.id.shop_car_reovenum){
            // Decrement, then clamp: from 1 it becomes 0 and is reset to 1.
            addNum -= 1;
            if(addNum <= 0) {
                addNum = 1;
            }
            numTextView.setText(String.valueOf(addNum));
        }else if(v.getId() == R.id.shop_car_addcar || v.getId() == R.id.shop_car_buy){
            // Both need a spec; with none set, nothing happens.
            if(checkSku == null){
                Toast.makeText(mContext,"请选择商品规格",Toast.LENGTH_SHORT).show();
                return;
            }
            if(onBtnClickListener != null){
                // The dialog closes before the callback runs. With no listener set, a valid tap
                // neither dismisses nor calls anything.
                dismiss();
                if(v.getId() == R.id.shop_car_addcar){
                    onBtnClickListener.onAddCar(getCarProductData());
                }else{
                    onBtnClickListener.onBuy(getCarProductData());
                }
            }
        }
    }

    public ShoppingCarDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    /**
     * Prefixes "¥" and formats the text at the dp_24 size through AmountFormatter. A null price
     * leaves the current text.
     */
    public ShoppingCarDialog setPrice(CharSequence price){
        if(price != null){
            int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_24);
            CharSequence text = AmountFormatter.format("¥"+price, textSize);
            priceTextView.setText(text);
        }
        return this;
    }

    public ShoppingCarDialog setTypes(){
        // Adds no buttons and no listener when the views or data are missing or there are no SKUs.
        if(group == null || mData == null || mData.skus == null || mData.skus.size() <= 0){
            return this;
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int count = mData.skus.size();
        for(int i = 0; i < count; i++){
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.bshop_shopping_car_group, null, false);
            // Ids start at 1, and the checked listener maps back with checkedId - 1, so the button
            // with id 3 selects skus.get(2).
            radioButton.setId(i + 1);
            radioButton.setText(mData.skus.get(i).name);
            group.addView(radioButton);
        }
        // Picking a spec shows its name and price; the count starts again at 1.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            checkSku = mData.skus.get(checkedId - 1);
            checkTypeTextView.setText(checkSku.name);
            setPrice(checkSku.price);
            addNum = 1;
            numTextView.setText(String.valueOf(addNum));
        });


        return this;
    }

    public ShoppingCarDialog(@NonNull Context context, int dialogId) {
        super(context, dialogId);

        setContentView(R.layout.bshop_shopping_car_dialog);

        Window window = getWindow();
        // Slides in at the bottom, full width, with its height wrapping the content.
        window.setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        setCancelable(true);

        window.setAttributes(lp);

        numTextView = findViewById(R.id.shop_car_num);
        priceTextView = findViewById(R.id.shop_car_jg);
        group = findViewById(R.id.shop_car_group);
        iconImg = findViewById(R.id.shop_car_im);
        checkTypeTextView = findViewById(R.id.shop_car_type);

        // All four buttons share onClick, which decides what to do from the clicked view's id.
        findViewById(R.id.shop_car_addcar).setOnClickListener(this);
        findViewById(R.id.shop_car_buy).setOnClickListener(this);
        findViewById(R.id.shop_car_addnum).setOnClickListener(this);
        findViewById(R.id.shop_car_reovenum).setOnClickListener(this);
    }
}
