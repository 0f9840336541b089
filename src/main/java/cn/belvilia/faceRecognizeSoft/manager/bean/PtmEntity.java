/*
 * Holds member details, order time, goal and content, a noticeNames string next to a
 * NoticeEmpEntity array, and three switch values kept as strings.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PtmEntity {
    public String id;
    public String orgName;
    public String memberId;
    public String memberName;
    public String memberPhone;
    public String orderTime;
    public String orderGoal;
    public String orderCont;
    public String beforeTime;
    public String noticeNames;
    public NoticeEmpEntity[] noticeList;
    public String phoneSwitch;
    public String weixinSwitch;
    public String noteSwitch;
}
