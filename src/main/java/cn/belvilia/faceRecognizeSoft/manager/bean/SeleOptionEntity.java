/*
 * Holds a chosen province, city and area with their codes; toString joins them with no separator,
 * so province "A" and provinceCode "1" start the text as "province=AprovinceCode=1".
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class SeleOptionEntity {
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String area;
    public String areaCode;

    @Override
    public String toString() {
        return "province=" + province + "provinceCode=" + provinceCode + "city=" + city + "cityCode=" + cityCode + "area=" + area +
                "areaArea=" + areaCode;
    }
}
