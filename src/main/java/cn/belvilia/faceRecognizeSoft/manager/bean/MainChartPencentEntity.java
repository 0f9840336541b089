/*
 * Flat holder of per-organisation counts, ratios and display fields, kept by UserModel in its
 * orgList, with no behaviour of its own.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class MainChartPencentEntity {

    public String id;
    public String orgId;
    public String orgName;
    public String colorCode;
    public String memberName;
    public String personId;
    public String faceResAbs;
    public int visitNum;
    public int strangerNum;
    public int totalNum;
    public int memberNum;
    public int recordCount;
    public int drCount;
    public int yesterdayCount;
    /**
     * comparison is a double, unlike the int counts around it.
     */
    public double comparison;
    public int age1;
    public int age2;
    public int age3;
    public int age4;
    public int age5;
    public double ageB1;
    public double ageB2;
    public double ageB3;
    public double ageB4;
    public double ageB5;
    public double avgGoShop;
    public String visitDateStr;

    /**
     * Counts are ints, while the matching fields ending in B are doubles, as with boy and boyB or
     * age1 and ageB1.
     */
    public int boy;
    public double boyB;
    public int girl;
    public double girlB;

    public String repeat1;
    public double repeatB1;

    public String repeat2;
    public double repeatB2;

    public String agePoint;
    public int firstVisitNum;
    public int secondVisitNum;
    public int moreVisitNum;
    public int sex;

    /**
     * Twenty-four int fields, kl0 through kl23, in one numbered run.
     */
    public int kl0;
    public int kl1;
    public int kl2;
    public int kl3;
    public int kl4;
    public int kl5;
    public int kl6;
    public int kl7;
    public int kl8;
    public int kl9;
    public int kl10;
    public int kl11;
    public int kl12;
    public int kl13;
    public int kl14;
    public int kl15;
    public int kl16;
    public int kl17;
    public int kl18;
    public int kl19;
    public int kl20;
    public int kl21;
    public int kl22;
    public int kl23;

    /**
     * isLocalStore is false until it is set.
     */
    public boolean isLocalStore;

    public int rowNum;

}
