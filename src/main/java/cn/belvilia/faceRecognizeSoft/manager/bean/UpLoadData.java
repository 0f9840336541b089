/*
 * Response shape with a code, a message, an int doorOpen and an array of UploadEntity items, each
 * wrapping one VisitRecord under the field vistorRecord.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class UpLoadData {
    public String code;
    public String message;
    public int doorOpen;
    public UploadEntity[] data;

    public static class UploadEntity {
        public VisitRecord vistorRecord;
        public boolean isNewRecord;
    }

    public static class VisitRecord {
        public String id;
        public String clientId;
        public String name;
        public int sex;
        /**
         * age is a double here, while VisitRecordEntity keeps age as an int.
         */
        public double age;
        public String faceRes;
        public String labels;
        public int count;
        public String roleType;
        public String lastVisitDate;
        public String personId;
        public String note;
        public String createDate;

    }
}
