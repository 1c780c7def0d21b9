/*
 * Grid cell model whose type is fixed at construction; title and price are CharSequence, so they
 * can hold styled text.
 */
package productgrid;

/**
 * One cell of the own-brand goods grid; type 0 is the list's header image, 1 a goods cell.
 */
public class ProductGridItem {
    public final int type;
    public String id;
    public String image;
    public CharSequence title;
    public String description;
    public CharSequence price;
    public String originalPrice;
    public String saveAmount;
    public String shareAmount;
    public String soldCount;

    public ProductGridItem() {
        // The constructor without arguments makes a goods cell (type 1).
        this(1);
    }

    public ProductGridItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
