/*
 * Groups four arrays of pushed items; reservation and reminder share the PushPtmEntity type.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PushMessageEntity {

    public PushPtmEntity[] reservation;
    public PushPtmEntity[] reminder;
    public PushMemberEntity[] member;
    public PushBlackEntity[] blacklist;
}
