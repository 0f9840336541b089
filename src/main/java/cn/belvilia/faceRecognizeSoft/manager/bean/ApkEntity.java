/*
 * Holds an update response: a success flag, a message and one nested record with id, version, type
 * and url strings.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class ApkEntity {
    public ApkEntityData data;
    public boolean flag;
    public String msg;

    public static class ApkEntityData {
        public String id;
        public String version;
        public String type;
        public String url;
        public boolean isNewRecord;
    }
}
