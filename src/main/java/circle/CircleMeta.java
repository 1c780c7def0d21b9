/*
 * Four public String fields; sex and birthday are text, not enums or dates.
 */
package circle;

/** A neighbour's circle card (CircleUserInfoActivity), filled by CycleApiDelivery.friendInfo. */
public class CircleMeta {
    public String nickName;
    public String headPortraitUrl;
    public String sex;
    public String birthday;
}
