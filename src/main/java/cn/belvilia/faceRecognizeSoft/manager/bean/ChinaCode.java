/*
 * Three-level tree of code and region pairs: the top array holds Province objects, each Province
 * holds City objects, and each City holds RegionEntitys leaves.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class ChinaCode {
    public Province[] data;

    public static class Province {
        public String code;
        public String region;
        public City[] regionEntitys;
    }

    public static class City {
        public String code;
        public String region;
        public RegionEntitys[] regionEntitys;
    }

    public static class RegionEntitys {
        public String code;
        public String region;
    }
}
