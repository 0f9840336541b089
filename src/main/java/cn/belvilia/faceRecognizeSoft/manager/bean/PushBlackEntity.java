/*
 * Push payload item for the blacklist array of PushMessageEntity; isRead is a plain boolean that
 * stays false until set.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PushBlackEntity {
    public String id;
    public String orgId;
    public String name;
    public String mobileNo;
    public int sex;
    public int age;
    public String labels;
    public String lastVisitDate;
    public int visitNum;
    public String imgResAbs;
    public boolean isRead;
    public String clientId;
    public String orgName;
}
