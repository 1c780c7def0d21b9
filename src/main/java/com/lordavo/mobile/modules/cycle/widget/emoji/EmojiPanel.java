/*
 * Builds a tappable emoji keyboard. It inflates a layout that holds a TableLayout and fills it
 * with rows of eight image cells, one cell per entry from EmojiData. It then adds a bottom row
 * with a fixed icon, a spacer and a delete button. Each emoji cell and the delete button send
 * clicks to onClick, which turns the view's tag into input for the registered InputCallback. Every
 * constructor calls initViews, so the table content is fixed once construction ends, and clicks
 * produce no input until a callback is set.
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

public class EmojiPanel extends FrameLayout implements View.OnClickListener {

    /**
     * Filled in initViews with one TableRow per eight entries, followed by the trailing control
     * row.
     */
    public TableLayout emojiTable;
    /**
     * Receives emoji text or delete key events from onClick; while it is null, clicks are ignored.
     */
    public InputCallback inputCallback;

    /**
     * onClick passes either text with a null key event (an emoji tag) or null text with a key
     * event (delete), never both.
     */
    public interface InputCallback {
        void onInput(CharSequence text, KeyEvent keyEvent);
    }

    public EmojiPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Steps through the entries eight at a time; e.g. 20 entries give rows starting at 0, 8
        // and 16, and the last row gets count 20 - 16 = 4.
        for (i = 0; i < emojiEntries.length; i += columnNumber) {
            tableRow = new TableRow(getContext());
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();
            // Weight 1 with height 0 makes each row take an equal share of the table height.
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
                // Looks up the drawable at runtime by the entry's resource name in this app's
                // package.
                imageView.setImageResource(getResources().getIdentifier(entry.resourceName, "drawable", getContext().getPackageName()));
                // onClick later passes this tag to the callback as the text to insert.
                imageView.setTag(entry.tag);

                TableRow.LayoutParams params = new TableRow.LayoutParams();
                // Weight 1 with width 0 gives each cell an equal eighth of the row width.
                params.weight = 1;
                params.width = 0;
                tableRow.addView(imageView, params);
            }
            emojiTable.addView(tableRow, tableRowParams);
        }



        // 判断最后一行需要排满
        if (count < columnNumber && tableRow != null) {
            // With no entries the loop never runs, tableRow stays null and no filler is added;
            // when the count is a multiple of eight, count ends at 8 and this block is skipped. In
            // the 20-entry example the invisible filler gets weight and span 8 - 4 = 4, so the
            // four emoji keep the same width as cells in full rows.
            ImageView emptyImageView = new ImageView(getContext());
            emptyImageView.setVisibility(View.INVISIBLE);
            TableRow.LayoutParams emptyParams = new TableRow.LayoutParams();
            emptyParams.weight = columnNumber - count;
            emptyParams.width = 0;
            emptyParams.span = columnNumber - count;
            tableRow.addView(emptyImageView, emptyParams);
        }


        tableRow = new TableRow(getContext());
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();
        tableRowParams.weight = 1;
        tableRowParams.height = 0;

        // This icon cell has no tag and no click listener, so tapping it sends nothing.
        ImageView zanView = new ImageView(getContext());
        zanView.setImageResource(R.mipmap.icon_zan);
        TableRow.LayoutParams tableRowImageParams = new TableRow.LayoutParams();
        tableRowImageParams.weight = 1;
        tableRowImageParams.width = 0;
        tableRow.addView(zanView, tableRowImageParams);

        ImageView emptyView = new ImageView(getContext());
        tableRowImageParams = new TableRow.LayoutParams();
        // The spacer spans six columns, so icon, spacer and delete fill the eight columns as 1 + 6
        // + 1.
        tableRowImageParams.weight = 6;
        tableRowImageParams.span = 6;
        tableRowImageParams.width = 0;
        tableRow.addView(emptyView, tableRowImageParams);

        ImageView deleteView = new ImageView(getContext());
        deleteView.setImageResource(R.mipmap.icon_delete);
        // This fixed tag marks the delete button; onClick matches on it to emit a delete key
        // instead of text.
        deleteView.setTag("em_delete_delete_expression");
        tableRowImageParams = new TableRow.LayoutParams();
        deleteView.setOnClickListener(this);
        tableRowImageParams.weight = 1;
        tableRowImageParams.width = 0;
        tableRow.addView(deleteView, tableRowImageParams);

        emojiTable.addView(tableRow, tableRowParams);
    }

    @Override
    public void onClick(View v) {
        // Views without a tag, such as the bottom icon, are skipped.
        if (v.getTag() != null) {
            if (inputCallback != null) {
                String tag = (String) v.getTag();
                if (tag.equals("em_delete_delete_expression")) {
                    // A delete press is sent as a KEYCODE_DEL down event followed by its up event,
                    // each with null text, so the receiver can handle it like a backspace key.
                    KeyEvent keyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    inputCallback.onInput(null, keyDownEvent);
                    inputCallback.onInput(null, keyUpEvent);
                } else {
                    // Any other tag is sent as the text to insert, with no key event.
                    inputCallback.onInput(tag, null);
                }
            }
        }
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }
}
