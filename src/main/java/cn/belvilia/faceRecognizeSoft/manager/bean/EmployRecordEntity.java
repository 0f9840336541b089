/*
 * Holds one record row: two ids, a time string, an int count, a face-resource string and two
 * names.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class EmployRecordEntity{
    public String id;
    public String personId;
    public String createTime;
    public int count;
    public String faceResAbs;
    public String entryName;
    public String name;
}
