/*
 * Holds one timeline row: a date with a list of child HistoryItem entries, where each child
 * carries its own text; the adapter reads date, entries and text through the getters.
 */
package app.history;

import java.util.List;

/**
 * 时间轴数据实体类
 */
public class HistoryItem {

  public String date;
  public List<HistoryItem> entries;
  public String text;

  public HistoryItem() {
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public List<HistoryItem> getEntries() {
    return entries;
  }

  public void setSubtitle(String subtitle) {

  }

  public void setRemark(String remark) {

  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public HistoryItem(String date, List<HistoryItem> entries) {
    this.date = date;
    this.entries = entries;
  }


}
