/*
 * Drives a rent-listing edit form around one shared FilterState. setEditData or initData fills the
 * views from it. Pickers, tag taps and floor taps write back into it at once, while collectData
 * copies the four text fields in on demand. Every edit that bears on completeness calls
 * notifyChange, which forwards to the ImageGridListener so the host can recheck isFormValid.
 * setTags and setEditData may arrive before or after the view exists, so bindTagAdapter and
 * fillData skip work until both binding and data are present.
 */
package com.lordavo.mobile.modules.houserent.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.image.grid.ImageGridListener;

import app.room.FilterState;

import app.session2.UserManager;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.FragmentHouseRentingEditBinding;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.houserent.utils.HouseRentOptions;
import com.lordavo.mobile.modules.houserent.utils.SimpleTextWatcher;
import com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.widget.dialog.OptionsPickerDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import input.filter.ByteLengthFilter;
import input.filter.SpecialCharInputFilter;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑租房界面
 */
public class HouseRentingEditFragment extends BaseFragment {
    public FragmentHouseRentingEditBinding binding;
    public FilterState editData;
    public ImageGridListener listener;
    /**
     * Number of selected room tags, kept in step with the FlowLayout selection; it feeds the count
     * label and is a required field in isFormValid.
     */
    public int selectedTagCount;
    public TagAdapter<HouseLightTagData> tagAdapter;

    public OptionsPickerDialog areaDialog, regionDialog;


    public final void initLabels() {
        // Every label gets the same span size, 10dp in pixels; the room-count label starts at 0
        // until fillData or the tag listener calls updateCountText.
        int spanSize = getResources().getDimensionPixelSize(R.dimen.dp_10);
        HouseRentOptions.setHighlightedText(spanSize, getString(R.string.house_quick_title_10), binding.textTen);
        HouseRentOptions.setHighlightedText(spanSize, getString(R.string.house_quick_title_9), binding.textNine);
        HouseRentOptions.setHighlightedText(spanSize, getString(R.string.house_quick_title_7), binding.textSeven);
        HouseRentOptions.setHighlightedText(spanSize, getString(R.string.house_quick_title_6, 0), binding.textSix);
        HouseRentOptions.setHighlightedText(spanSize, getString(R.string.house_renting_sale_title_3), binding.textThree);
        HouseRentOptions.setHighlightedText(spanSize, getString(R.string.house_renting_sale_title_4), binding.textFour);
    }

    /**
     * The form needs at least one selected tag, an editFourth value that isEmptyOrZero rejects,
     * exactly 11 characters in editSecond, a non-empty editFirst and both picker values; a
     * 10-character editSecond alone makes it invalid.
     */
    public boolean isFormValid() {
        return selectedTagCount != 0 &&
                !HouseRentOptions.isEmptyOrZero(binding.editFourth.getText()) &&
                binding.editSecond.length() == 11 && binding.editFirst.length() != 0 &&
                editData.getPriceRange() != null && editData.getAreaId() != null;
    }

    public void notifyChange() {
        if (listener != null) {
            listener.onChange();
        }
    }

    /**
     * Builds the dialog once from the rent periods and caches it in regionDialog, so later calls
     * only show it again. Choosing item which stores that string as the price range, shows it in
     * textEleven, closes the dialog and notifies the host.
     */
    public final void showRegionPicker(View v) {
        if (regionDialog == null) {
            final String[] items = HouseRentOptions.getRentPeriods();
            OptionsPickerDialog dialog = new OptionsPickerDialog(getActivity());
            dialog.setItems(items);
            dialog.setListener((dialog1, which) -> {
                editData.setPriceRange(items[which]);
                binding.textEleven.setText(items[which]);
                dialog1.dismiss();
                notifyChange();
            });
            // Preselection is worked out only when the dialog is built, and only a positive index
            // is applied, so a match at position 0 leaves the dialog's default selection.
            int index = HouseRentOptions.indexOf(items, editData.getPriceRange());
            if (index > 0) {
                dialog.setSelect(index);
            }
            regionDialog = dialog;
        }
        regionDialog.show();
    }

    /**
     * Same lazy, cached pattern as showRegionPicker, but fed by the rent types and writing the
     * choice to the area id and textTwelve.
     */
    public final void showAreaPicker(View v) {
        if (areaDialog == null) {
            final String[] items = HouseRentOptions.getRentTypes();
            OptionsPickerDialog dialog = new OptionsPickerDialog(getActivity());
            dialog.setItems(items);
            dialog.setListener((dialog1, which) -> {
                editData.setAreaId(items[which]);
                binding.textTwelve.setText(items[which]);
                dialog1.dismiss();
                notifyChange();
            });
            int index = HouseRentOptions.indexOf(items, editData.getAreaId());
            if (index > 0) {
                dialog.setSelect(index);
            }
            areaDialog = dialog;
        }
        areaDialog.show();
    }

    public void setListener(ImageGridListener listener) {
        this.listener = listener;
    }

    /**
     * Copies editData into the views; it does nothing until both the binding and the data exist,
     * which is why both initData and setEditData call it.
     */
    public final void fillData() {
        if (binding == null) {
            return;
        }
        final FilterState data = editData;
        if (data == null) {
            return;
        }
        binding.editFourth.setText(data.getDistrictId());
        binding.textTwelve.setText(data.getAreaId());
        binding.textEleven.setText(data.getPriceRange());

        // If setTags has not run yet there is no adapter; setTags then applies the selection
        // itself when it does.
        if (tagAdapter != null) {
            tagAdapter.setSelectedList(data.getBedroomCounts());
        }
        // Assumes getBedroomCounts returns a non-null set; its size drives the count label before
        // any tap.
        selectedTagCount = data.getBedroomCounts().size();
        updateCountText();

        // Array position is the floor index stored in editData, so the order matters: facilityTwo
        // sits at index 9, not 1.
        HouseFacilityWidgetView widgetViewList[] = new HouseFacilityWidgetView[10];
        widgetViewList[0] = binding.facilityOne;
        widgetViewList[1] = binding.facilityThree;
        widgetViewList[2] = binding.facilityFour;
        widgetViewList[3] = binding.facilityFive;
        widgetViewList[4] = binding.facilitySix;
        widgetViewList[5] = binding.facilitySeven;
        widgetViewList[6] = binding.facilityEight;
        widgetViewList[7] = binding.facilityNine;
        widgetViewList[8] = binding.facilityTen;
        widgetViewList[9] = binding.facilityTwo;

        // Each stored floor index must lie between 0 and 9 to address a view in the array.
        Set<Integer> floorList = data.getFloors();
        for (Integer integer : floorList) {
            widgetViewList[integer].setChecked(true);
        }

        // The tag is each view's index; floorListener in initListener reads it back to know which
        // floor value to add or remove.
        for (int i = 0; i < 10; i++) {
            widgetViewList[i].setTag(i);
        }

        binding.editThird.setText(data.getSortOrder());

        // editFirst and editSecond already have watchers from initListener, so these setText calls
        // also trigger notifyChange.
        binding.editFirst.setText(data.getRentType());
        binding.editSecond.setText(data.getOrientation());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners are installed before any text is set, so the user name and fillData's values
        // pass through the watchers. When editData is present, fillData then overwrites the user
        // name in editSecond with the stored orientation.
        initLabels();
        initListener();
        BshUser user = UserManager.getInstance().getUser();
        binding.editSecond.setText(user.getUserName());
        // Attaches an adapter that setTags may have created before the view existed.
        bindTagAdapter();
        fillData();
    }

    public final void initListener() {
        // Shared by all ten facility views: it toggles the view and then adds or removes that
        // view's tag index in the floor set, so the set follows the checked views.
        View.OnClickListener floorListener = v -> {
            HouseFacilityWidgetView widgetView = (HouseFacilityWidgetView) v;
            widgetView.toggle();
            int value = (int) widgetView.getTag();
            if (widgetView.isChecked()) {
                editData.getFloors().add(value);
            } else {
                editData.getFloors().remove(Integer.valueOf(value));
            }
        };
        binding.facilityOne.setOnClickListener(floorListener);
        binding.facilityThree.setOnClickListener(floorListener);
        binding.facilityFour.setOnClickListener(floorListener);
        binding.facilityFive.setOnClickListener(floorListener);
        binding.facilitySix.setOnClickListener(floorListener);
        binding.facilitySeven.setOnClickListener(floorListener);
        binding.facilityEight.setOnClickListener(floorListener);
        binding.facilityNine.setOnClickListener(floorListener);
        binding.facilityTen.setOnClickListener(floorListener);
        binding.facilityTwo.setOnClickListener(floorListener);

        // Drops a whole inserted chunk if any character lies outside ASCII letters, parentheses
        // and the CJK range in the class; pasting "ab1" inserts nothing rather than "ab".
        InputFilter et31 = new InputFilter() {
            public Pattern pattern = Pattern.compile("[^(a-zA-Z\\u4e00-\\u9fa5)]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return source;
            }
        };
        // Filters run in array order, so ByteLengthFilter(20) caps whatever the first two let
        // through.
        binding.editFirst.setFilters(new InputFilter[]{IdUtils.createInputFilter(), et31, new ByteLengthFilter(20)});

        // Strips leading zeros from editFourth. For "0050" the loop moves last to 2 and stops at
        // '5', so the field becomes "50"; "000" becomes empty. The setText re-enters this method
        // with text that does not start with '0', and that pass calls notifyChange.
        SimpleTextWatcher watcher2 = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length == 0 || s.charAt(0) != '0') {
                    notifyChange();
                    return;
                }
                int last = 1;
                for (int index = 1; index < s.length(); index++) {
                    if (s.charAt(index) == '0') {
                        last = index + 1;
                    } else {
                        break;
                    }
                }
                CharSequence nS = s.subSequence(last, s.length());
                binding.editFourth.setText(nS);
                binding.editFourth.setSelection(nS.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A six-character value is replaced by 99999 and the caret is clamped to at most
                // 5, the new text length.
                int len = binding.editFourth.length();
                if (len == 6) {
                    int selection = binding.editFourth.getSelectionStart();
                    binding.editFourth.setText("99999");
                    int cusor = Math.min(selection, 5);
                    binding.editFourth.setSelection(cusor);
                }
            }
        };
        // Digits only and at most five characters; the watcher above then removes leading zeros.
        binding.editFourth.setFilters(new InputFilter[]{HouseRentOptions.digitsOnlyFilter(), new InputFilter.LengthFilter(5)});
        binding.editFourth.addTextChangedListener(watcher2);
        // Plain change notifier for the name and number fields, so the host can recheck
        // isFormValid on every edit.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                notifyChange();
            }
        };
        binding.editFirst.addTextChangedListener(watcher);
        binding.editSecond.addTextChangedListener(watcher);

        binding.textOne.setOnClickListener(this::showRegionPicker);

        // The description passes through SpecialCharInputFilter and is limited to 500 characters.
        binding.editThird.setFilters(new InputFilter[]{new SpecialCharInputFilter(), new InputFilter.LengthFilter(500)});

        binding.editThird.setOnTouchListener(new View.OnTouchListener() {

            /**
             * 点击的是 et 并且当前 et 可以滚动，则让父布局不拦截触摸事件
             * 手指抬起时，让父布局拦截触摸事件
             *
             * @param v This view is the target of the touch.
             * @param event The MotionEvent object containing full information about
             *        the event.
             * @return boolean 如果为false 则事件继续向上冒泡
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the touched view's id is scrollview_sub.
                if (v.getId() == R.id.scrollview_sub) {
                    if (canScroll(binding.editThird)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // On finger up the parent may intercept again, so the outer layout can
                            // scroll on the next gesture.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }

            /**
             * 判断 et 是否可以滚动
             * @param editText et
             * @return true et 中的文字超过一屏幕
             */
            public final boolean canScroll(EditText editText) {
                int scrollY = editText.getScrollY(); // 当前的滚动位置
                int scrollHeight = editText.getLayout().getHeight(); // 文字内容高度
                int scrollerHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom(); // 控件内容高度
                // Example: 300px of text in a 200px area gives a range of 100, and scrollY 0
                // returns true. 150px of text gives -50, where neither test passes, so the result
                // is false.
                int scrollRange = scrollHeight - scrollerHeight; // 控件最大可滚动距离

                if (scrollRange == 0) { // 如果无法滚动
                    return false;
                } else if(scrollY > 0 || scrollY < scrollRange - 1){ // 可以上下滚动
                    return true;
                }
                return false;
            }
        });
        binding.textTwo.setOnClickListener(this::showAreaPicker);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHouseRentingEditBinding.inflate(inflater);
        return binding.getRoot();
    }

    public void postPageEvent(boolean rootActivity) {
        // empty
    }


    /**
     * 设置房间个数
     */
    public void setTags(List<HouseLightTagData> data) {
        // Each call builds a new adapter. Once the view and edit data exist, the selection is
        // taken from editData.
        tagAdapter = new TagAdapter<HouseLightTagData>(data) {
            @Override
            public View getView(FlowLayout parent, int position, HouseLightTagData unit) {
                // Inflated with the FlowLayout as parent for layout params but not attached; the
                // returned view is what the layout shows for this tag.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.quick_flow_number_tag, parent, false);
                tv.setText(unit.name);
                return tv;
            }
        };
        bindTagAdapter();
        if (binding != null && editData != null) {
            tagAdapter.setSelectedList(editData.getBedroomCounts());
        }
    }

    public final void updateCountText() {
        // Formats the current count into the label, so 3 selected tags yields the title with 3. It
        // then notifies the host, because the tag count is part of isFormValid.
        String text = getString(R.string.house_quick_title_6, selectedTagCount);
        HouseRentOptions.setHighlightedText(getResources().getDimensionPixelSize(R.dimen.dp_10), text, binding.textSix);
        notifyChange();
    }

    public void setEditData(FilterState editData) {
        this.editData = editData;
        fillData();
    }

    /**
     * Copies the four text fields into editData with the same mapping fillData reads from and
     * returns that same instance; picker, tag and floor values are already in it.
     */
    public FilterState collectData() {
        editData.setSortOrder(binding.editThird.getText().toString());
        editData.setRentType(binding.editFirst.getText().toString());
        editData.setDistrictId(binding.editFourth.getText().toString());
        editData.setOrientation(binding.editSecond.getText().toString());
        return editData;
    }

    /**
     * Does nothing until both the view and an adapter exist. On each selection change the set of
     * selected positions replaces the bedroom counts, so the stored values are tag positions, not
     * tag contents.
     */
    public final void bindTagAdapter() {
        if (binding != null && tagAdapter != null) {
            binding.tagLayout.setAdapter(tagAdapter);
            binding.tagLayout.setOnSelectListener(selectPosSet -> {
                selectedTagCount = selectPosSet.size();
                editData.setBedroomCounts(selectPosSet);
                updateCountText();
            });
        }
    }
}
