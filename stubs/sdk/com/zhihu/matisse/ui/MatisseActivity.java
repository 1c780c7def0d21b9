// Stand-in for Matisse (com.zhihu.matisse): the picker screen. It lists the media store's items of the asked
// types in a grid, lets the user tick up to the maximum (each item must pass the filters), and returns the
// paths of the ticked ones.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    private final List<Item> mItems = new ArrayList<>();
    private final List<Item> mSelected = new ArrayList<>();
    private SelectionSpec mSpec;
    private Button mApply;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionSpec.getInstance();
        if (mSpec.themeId != 0) {
            setTheme(mSpec.themeId);
        }
        super.onCreate(savedInstanceState);
        if (mSpec.orientation != -1) {
            setRequestedOrientation(mSpec.orientation);
        }
        // Images are listed before videos, each group newest first, instead of the single
        // date-ordered list Matisse shows.
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        // spanCount is ignored in this stub: without gridExpectedSize each cell is a quarter of
        // the screen width, whereas Matisse then lays the grid out in spanCount columns.
        int size = mSpec.gridExpectedSize > 0 ? mSpec.gridExpectedSize : getResources().getDisplayMetrics().widthPixels / 4;
        grid.setColumnWidth(size);
        grid.setNumColumns(GridView.AUTO_FIT);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return mItems.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MatisseActivity.this);
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Item item = mItems.get(position);
                if (mSpec.imageEngine != null) {
                    mSpec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (size * mSpec.thumbnailScale), null, image, item.getContentUri());
                }
                image.setColorFilter(mSelected.contains(item) ? 0x660000ff : Color.TRANSPARENT);
                return image;
            }
        };
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(mItems.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1f));
        mApply = new Button(this);
        mApply.setOnClickListener(v -> apply());
        root.addView(mApply, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        updateApply();
    }

    private void load(Uri uri, boolean video) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String mimeType = cursor.getString(1);
                if (accepts(mimeType)) {
                    mItems.add(new Item(cursor.getLong(0), mimeType, cursor.getString(2)));
                }
            }
        } catch (RuntimeException e) {
            // no media store to read: the grid stays empty
        }
    }

    private boolean accepts(String mimeType) {
        if (mSpec.mimeTypeSet == null) {
            return true;
        }
        for (MimeType type : mSpec.mimeTypeSet) {
            if (type.getMimeTypeName().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private void toggle(Item item) {
        if (mSelected.remove(item)) {
            mAdapter.notifyDataSetChanged();
            updateApply();
            return;
        }
        if (mSelected.size() >= mSpec.maxSelectable) {
            Toast.makeText(this, "最多只能选择" + mSpec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
            return;
        }
        for (Filter filter : mSpec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                Toast.makeText(this, cause.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        mSelected.add(item);
        mAdapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        mApply.setText(mSpec.countable ? "使用(" + mSelected.size() + ")" : "使用");
        mApply.setEnabled(!mSelected.isEmpty());
    }

    private void apply() {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : mSelected) {
            paths.add(item.path);
        }
        // Only the paths go back in this stub; Matisse also puts the chosen content URIs in the
        // result, which Matisse.obtainResult reads, so that call finds none here.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
