/*
 * A plain mutable holder, so checked can be toggled on the instance itself; price stays display
 * text and tags holds any number of labels.
 */
package app.room;

/**
 * One favourite house as the collect list shows it; checked is the edit-mode selection and
 * dropDown marks an offer that was taken off the market.
 */
public class CollectItem {
    public String houseId;
    public String collectId;
    public String roomId;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String price;
    public String[] tags;
    public boolean dropDown;
    public boolean checked;
}
