/*
 * Holds one note: its ids, its text, and time and date strings.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class MemberNoteEntity {
    public String id;
    public String noteId;
    public String noteOpe;
    public String noteCont;
    public String createTime;
    public String createDate;
}
