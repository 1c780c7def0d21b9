/*
 * A plain data holder for one constellation entry: name, image resource id, element, trait, date
 * range, lucky color, fortune, compatibility and a start day, each kept in a public field with a
 * getter and setter. ConstellationAdapter reads only the name and the image resource when it draws
 * a row.
 */
package constellation;

public class Constellation {

    /**
     * 名字
     */
    public String name;
    /**
     * 图片
     */
    public int imageRes;
    /**
     * 元素
     */
    public String element;
    /**
     * 特征
     */
    public String trait;
    /**
     * 星座日期范围
     */
    public String dateRange;
    /**
     * 幸运色
     */
    public String luckyColor;
    /**
     * 运势
     */
    public String fortune;
    /**
     * 配对
     */
    public String compatibility;

    /**
     * Only stored and returned here; nothing in this class derives it from dateRange, so callers
     * must keep the two consistent themselves.
     */
    public int startDay;

    /**
     * Leaves every String field null and both int fields 0 until the setters run.
     */
    public Constellation() {
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setLuckyColor(String luckyColor) {
        this.luckyColor = luckyColor;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getTrait() {
        return trait;
    }

    public void setTrait(String trait) {
        this.trait = trait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setCompatibility(String compatibility) {
        this.compatibility = compatibility;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setFortune(String fortune) {
        this.fortune = fortune;
    }

    public String getCompatibility() {
        return compatibility;
    }

    public String getFortune() {
        return fortune;
    }

    /**
     * Fills just the two fields a list row shows; the other String fields stay null and startDay
     * stays 0.
     */
    public Constellation(String name, int imageRes){
        this.name = name;
        this.imageRes = imageRes;
    }
}
