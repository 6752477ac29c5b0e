// Stand-in for the app's backend: a user's membership of a community group.
package stubserver.model;

public class GroupMember extends Row {

    public int groupId;
    public int userId;
}
