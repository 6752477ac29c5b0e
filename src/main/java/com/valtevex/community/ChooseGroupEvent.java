/*
 * Immutable message carrying the chosen group's id, name and picture. CommunityMoreGroupActivity
 * builds it when a group is picked in add_topic mode and posts it on the default EventBus.
 */
package com.valtevex.community;

/**
 * 发帖时选中的小组（groupPic 为完整图片地址）
 */
public class ChooseGroupEvent {

    private final int groupId;
    private final String groupName;
    private final String groupPic;

    public ChooseGroupEvent(int groupId, String groupName, String groupPic) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupPic = groupPic;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPic() {
        return groupPic;
    }
}
