/*
 * Holds one city's fuel prices as strings that the adapter shows unchanged, so any formatting must
 * happen before the setters are called.
 */
package oilprice;

public class OilPrice {

    /**
     * City label shown beside the prices; null shows as empty text.
     */
    public String city;
    /*92 号汽油当前价格*/
    public String price92;
    /*95 号汽油当前价格*/
    public String price95;
    /*98 号汽油当前价格*/
    public String price98;
    /*0  号柴油当前价格*/
    public String price0;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrice0() {
        return price0;
    }

    public void setPrice0(String price0) {
        this.price0 = price0;
    }

    public String getPrice92() {
        return price92;
    }

    public void setPrice92(String price92) {
        this.price92 = price92;
    }

    public String getPrice95() {
        return price95;
    }

    public void setPrice95(String price95) {
        this.price95 = price95;
    }

    public String getPrice98() {
        return price98;
    }

    public void setPrice98(String price98) {
        this.price98 = price98;
    }
}
