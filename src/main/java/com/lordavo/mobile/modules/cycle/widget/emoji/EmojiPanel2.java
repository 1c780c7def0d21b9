/*
 * Builds the same eight-column emoji table from EmojiData entries as a tappable keyboard, but
 * without a separate control row: the delete button takes the last cell of a short final row.
 * Clicks on tagged cells reach onClick, which sends the tag as text, or a delete key down/up pair,
 * to the InputCallback once one is set. Every constructor calls initViews, which creates all views
 * once.
 */
package com.lordavo.mobile.modules.cycle.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.R;

import emoji.EmojiData;
import emoji.EmojiEntry;

public class EmojiPanel2 extends FrameLayout implements View.OnClickListener {

    public TableLayout emojiTable;
    public InputCallback inputCallback;

    public interface InputCallback {
        void onInput(CharSequence text, KeyEvent keyEvent);
    }

    public EmojiPanel2(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EmojiPanel2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmojiPanel2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.cycle_emoji_layout, this);
        emojiTable = findViewById(R.id.emojiTable);
        EmojiEntry[] emojiEntries = EmojiData.getEntries();
        TableRow tableRow = null;
        int i = 0, count = 0;
        int columnNumber = 8;
        // Eight entries go in each row and the last row holds the remainder; e.g. 20 entries leave
        // count = 4 in the final row.
        for (i = 0; i < emojiEntries.length; i += columnNumber) {
            tableRow = new TableRow(getContext());
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();
            tableRowParams.weight = 1;
            tableRowParams.height = 0;
            count = columnNumber;
            if (i + columnNumber > emojiEntries.length) {
                count = emojiEntries.length - i;
            }
            for (int j = 0; j < count; j++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setOnClickListener(this);
                EmojiEntry entry = emojiEntries[i + j];
                imageView.setImageResource(getResources().getIdentifier(entry.resourceName, "drawable", getContext().getPackageName()));
                // onClick later sends this tag as the inserted text.
                imageView.setTag(entry.tag);

                TableRow.LayoutParams params = new TableRow.LayoutParams();
                params.weight = 1;
                params.width = 0;
                tableRow.addView(imageView, params);
            }
            emojiTable.addView(tableRow, tableRowParams);
        }


        // 判断最后一行需要排满
        if (count < columnNumber && tableRow != null) {
            ImageView emptyImageView = new ImageView(getContext());
            emptyImageView.setVisibility(View.INVISIBLE);
            TableRow.LayoutParams emptyParams = new TableRow.LayoutParams();
            // One column is kept back for the delete button; with count = 4 the filler spans 8 - 4
            // - 1 = 3, and emoji, filler and delete fill 4 + 3 + 1 = 8 columns.
            int m = columnNumber - count - 1;
            emptyParams.weight = m;
            emptyParams.width = 0;
            emptyParams.span = m;
            tableRow.addView(emptyImageView, emptyParams);


            ImageView deleteView = new ImageView(getContext());
            deleteView.setImageResource(R.mipmap.icon_delete);
            // onClick compares the tag against this exact string to emit a delete key instead of
            // text.
            deleteView.setTag("em_delete_delete_expression");
            TableRow.LayoutParams tableRowImageParams = new TableRow.LayoutParams();
            deleteView.setOnClickListener(this);
            tableRowImageParams.weight = 1;
            tableRowImageParams.width = 0;
            tableRow.addView(deleteView, tableRowImageParams);
        }
    }

    @Override
    public void onClick(View v) {
        // A click is dropped if the view has no tag or no callback is set.
        if (v.getTag() != null) {
            if (inputCallback != null) {
                String tag = (String) v.getTag();
                if (tag.equals("em_delete_delete_expression")) {
                    // Delete is reported as a KEYCODE_DEL down event, then its up event, each with
                    // null text, the same as a backspace press.
                    KeyEvent keyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    inputCallback.onInput(null, keyDownEvent);
                    inputCallback.onInput(null, keyUpEvent);
                } else {
                    // Emoji tags are passed as the text, with no key event.
                    inputCallback.onInput(tag, null);
                }
            }
        }
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }
}
