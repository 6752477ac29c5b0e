// Stand-in for the app's backend: a gift a user exchanged points for.
package stubserver.model;

public class GiftExchange extends Row {

    public int userId;
    public int giftId;
    /** Points paid. */
    public int integral;
    /** "yyyy-MM-dd HH:mm:ss" */
    public String addTime;
}
