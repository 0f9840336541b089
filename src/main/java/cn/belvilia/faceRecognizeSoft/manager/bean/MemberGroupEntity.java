/*
 * Holds a group's id, name and clientId, with count kept as a string and memberCount as an int.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class MemberGroupEntity {
    public String id;
    public String groupName;
    public String clientId;
    public String count;
    public int memberCount;
}
