package cn.belvilia.faceRecognizeSoft.manager.bean;

/**
 * Tag label record whose roleType and sort are boxed Integers, so they stay null unless set; the
 * constructors fill only tagLabel and, optionally, clientId.
 */
public class LabelEntity {
    public String tagLabel;
    public Integer roleType;
    public String clientId;
    public Integer sort;

    public LabelEntity(String tagLabel, String clientId) {
        this.tagLabel = tagLabel;
        this.clientId = clientId;
    }

    public LabelEntity(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    public LabelEntity() {

    }
}
