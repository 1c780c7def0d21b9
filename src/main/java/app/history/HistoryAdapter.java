/*
 * Backs a list view of timeline rows, turning each HistoryItem into a row with its date and its
 * entries' text as a numbered, indented list. The list passed to the constructor is held by
 * reference, so the row count follows its current size, and getView builds each row from the item
 * at that position.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cj.mobile.R;

import java.util.List;

/**
 * 时间轴Adapter类
 */
public class HistoryAdapter extends BaseAdapter {

  public List<HistoryItem> items;
  public Context context;

  public HistoryAdapter(Context context, List<HistoryItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    view = LayoutInflater.from(context).inflate(R.layout.ly_item_history, null);
    TextView tv_date = view.findViewById(R.id.tv_date);
    TextView tv_history = view.findViewById(R.id.tv_history);
    tv_date.setText(items.get(position).getDate());
    // 根据日期列表拼接时间轴上对应的历史记录
    String history = "";
    for (int i = 0; i < items.get(position).getEntries().size(); i++) {
      // The first entry gets no leading line break, so two entries with text A and B yield four
      // spaces then 1.A, a newline, then four spaces then 2.B.
      if (i == 0) {
        history = history + "    " + (i + 1) + "." + items.get(position).getEntries().get(i).getText();
      } else {
        history = history + "\n    " + (i + 1) + "." + items.get(position).getEntries().get(i).getText();
      }
    }
    tv_history.setText(history);
    return view;
  }
}
