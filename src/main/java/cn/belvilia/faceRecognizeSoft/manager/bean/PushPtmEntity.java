/*
 * Holds member contact details, order time, goal and content, and the organisation name, for the
 * reservation and reminder arrays of PushMessageEntity.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PushPtmEntity {
    public String id;
    public String memberId;
    public String memberName;
    public String memberPhone;
    public String orderTime;
    public String orderGoal;
    public String orderCont;
    public String orgName;
}
