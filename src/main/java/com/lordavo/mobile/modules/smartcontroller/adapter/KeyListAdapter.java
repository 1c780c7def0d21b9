/*
 * Shows a list of door keys in a ViewPager, four to a page: setData copies the keys in, getCount
 * derives the page total, and instantiateItem fills a page's four slots through bindItem. Page
 * views removed by destroyItem go into a small pool and are reused with their ItemHolder. Each
 * slot's tag holds the absolute list index, which itemClickListener reads back to report the
 * tapped key. Because getItemPosition returns POSITION_NONE, a data change rebuilds every page.
 */
package com.lordavo.mobile.modules.smartcontroller.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pools;
import androidx.viewpager.widget.PagerAdapter;

import com.lordavo.mobile.R;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class KeyListAdapter extends PagerAdapter {
	public OnKeyClickListener keyClickListener;
	/**
	 * The adapter owns this list: setData clears and refills it, so later changes to the caller's
	 * list are not seen.
	 */
	public List<DoorKeyModel> doorList = new ArrayList<DoorKeyModel>();
	/**
	 * Holds up to two released page views; views released while it is full are not kept.
	 */
	public Pools.SimplePool<View> viewPool = new Pools.SimplePool<View>(2);
	
	public View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reports nothing when no listener is set or the slot has no tag, since bindItem
			// leaves empty slots untagged.
			if(keyClickListener != null && v.getTag() != null) {
				int position = (int) v.getTag();
				// The bounds check guards against a tag that no longer fits the list, for example
				// after setData shortens it and before the pages are rebuilt.
				if(position > -1 && position < doorList.size()) {
					DoorKeyModel key = doorList.get(position);
					keyClickListener.onKeyClick(position, key);
				}
			}
		}
	};

    public KeyListAdapter() {
	}
	
	public void setOnKeyClickListener(OnKeyClickListener clickListener) {
		this.keyClickListener = clickListener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		final View view = (View) object;
		container.removeView(view);
		viewPool.release(view);
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
	
	@Override
	public int getCount() {
		int size = doorList.size();
		// Ceiling division by four: 9 keys give 9 / 4 = 2 plus one partial page, so 3 pages; 8
		// keys give 2; an empty list gives 0.
		return size % 4 == 0 ? size / 4 : size / 4 + 1;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewPool.acquire();
		ItemHolder holder;
		if(view == null) {
			// Inflated without attaching, because addView at the end of this method attaches both
			// new and pooled views.
			view = LayoutInflater.from(container.getContext()).inflate(R.layout.smart_item_key_page, container, false);
			holder = new ItemHolder(view);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}
		
		List<DoorKeyModel> doorList = this.doorList;
		// Page p covers indices 4p to 4p + 3; with 9 keys, page 2 binds index 8 in the first slot
		// and leaves the other three empty.
		int startPosition = position * 4;
		for (int i = 0; i < 4; i++) {
            DoorKeyModel model = null;
            int key = startPosition + i;
            if (key < doorList.size()) {
                model = doorList.get(key);
			}
            switch (i) {
                case 0:
                    bindItem(holder.slot1Container, holder.slot1Label, holder.slot1Icon, model, key);
                    break;
                case 1:
                    bindItem(holder.slot2Container, holder.slot2Label, holder.slot2Icon, model, key);
                    break;
                case 2:
                    bindItem(holder.slot3Container, holder.slot3Label, holder.slot3Icon, model, key);
                    break;
                case 3:
                    bindItem(holder.slot4Container, holder.slot4Label, holder.slot4Icon, model, key);
                    break;
            }
        }

		// The returned view is the page object, matched by identity in isViewFromObject and handed
		// back to destroyItem.
		container.addView(view);
		return view;
	}
	
	public static class ItemHolder {
		public View slot1Container;
		public ImageView slot1Icon;
		public TextView slot1Label;

		public View slot2Container;
		public ImageView slot2Icon;
		public TextView slot2Label;
		
		public View slot3Container;
		public ImageView slot3Icon;
		public TextView slot3Label;
		
		public View slot4Container;
		public ImageView slot4Icon;
		public TextView slot4Label;
		
		public ItemHolder(View view) {
			this.slot1Container = view.findViewById(R.id.slot1_container);
			this.slot1Icon = view.findViewById(R.id.slot1_icon);
			this.slot1Label = view.findViewById(R.id.slot1_label);

			this.slot2Container = view.findViewById(R.id.slot2_container);
			this.slot2Icon = view.findViewById(R.id.slot2_icon);
			this.slot2Label = view.findViewById(R.id.slot2_label);

			this.slot3Container = view.findViewById(R.id.slot3_container);
			this.slot3Icon = view.findViewById(R.id.slot3_icon);
			this.slot3Label = view.findViewById(R.id.slot3_label);

			this.slot4Container = view.findViewById(R.id.slot4_container);
			this.slot4Icon = view.findViewById(R.id.slot4_icon);
			this.slot4Label = view.findViewById(R.id.slot4_label);
		}
		
	}
	
	/**
	 * A null list leaves the adapter empty, with zero pages.
	 */
	public void setData(List<DoorKeyModel> doorList) {
        this.doorList.clear();
        if (doorList != null) {
            this.doorList.addAll(doorList);
        }
        notifyDataSetChanged();
    }

	public interface OnKeyClickListener {
		void onKeyClick(int position, DoorKeyModel key);
	}
	
	public void bindItem(View container, TextView label, ImageView icon, DoorKeyModel model, int key) {
        // For an empty slot, INVISIBLE keeps its space in the page layout, and the tag, listener,
        // image and text are cleared so a pooled view carries nothing over from its previous page.
        if (model == null) {
            container.setTag(null);
            container.setVisibility(View.INVISIBLE);
            container.setOnClickListener(null);

            icon.setImageDrawable(null);
            label.setText(null);
            return;
        }
        // The absolute index into doorList, not the slot number, is what itemClickListener reads
        // back.
        container.setTag(key);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(itemClickListener);

        final String doorType = model.doorType;
        // icon chosen by door type, with a default for all other types
        icon.setImageDrawable(ImageLoader.loadDrawable(container.getContext(),
                "1".equals(doorType) ? R.mipmap.home_icon_gate_door_2 :
                        "3".equals(doorType) ? R.mipmap.home_icon_garage_door_2 :
                                R.mipmap.home_icon_unit_door_2));
        // The alias is shown unless it is null or empty, in which case the door name is used.
        label.setText(TextUtils.isEmpty(model.doorAlias) ? model.doorName : model.doorAlias);
    }
}
