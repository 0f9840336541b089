/*
 * Holds twelve provinces as four fixed JSON strings, three per string. Each string is a complete
 * document with its own data array, so each must be parsed separately and the results joined. The
 * levels nest province, city and area through regionEntitys, and area entries carry no
 * regionEntitys key.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

/**
 * Region data for the address picker, in four chunks of the ChinaCode shape:
 * {"data":[{code, region, regionEntitys:[{code, region, regionEntitys:[{code, region}]}]}]}
 * (province, city, area). A few provinces only.
 */
public class JsonData {

    /**
     * Each + starts a new province object with a leading comma, and only the last piece adds the
     * ]} that closes the data array and the outer object. Codes are six digits: a city shares its
     * province's first two digits and an area shares its city's first four, as 110000, 110100 and
     * 110101 show.
     */
    public static String json = "{\"data\":[{\"code\":\"110000\",\"region\":\"北京市\",\"regionEntitys\":[{\"code\":\"110100\",\"region\":\"北京市\",\"regionEntitys\":[{\"code\":\"110101\",\"region\":\"东城区\"},{\"code\":\"110102\",\"region\":\"西城区\"},{\"code\":\"110105\",\"region\":\"朝阳区\"},{\"code\":\"110108\",\"region\":\"海淀区\"}]}]}"
            + ",{\"code\":\"120000\",\"region\":\"天津市\",\"regionEntitys\":[{\"code\":\"120100\",\"region\":\"天津市\",\"regionEntitys\":[{\"code\":\"120101\",\"region\":\"和平区\"},{\"code\":\"120102\",\"region\":\"河东区\"}]}]}"
            + ",{\"code\":\"130000\",\"region\":\"河北省\",\"regionEntitys\":[{\"code\":\"130100\",\"region\":\"石家庄市\",\"regionEntitys\":[{\"code\":\"130102\",\"region\":\"长安区\"},{\"code\":\"130104\",\"region\":\"桥西区\"}]},{\"code\":\"130200\",\"region\":\"唐山市\",\"regionEntitys\":[{\"code\":\"130202\",\"region\":\"路南区\"},{\"code\":\"130203\",\"region\":\"路北区\"}]}]}]}";

    /**
     * Municipalities such as 上海市, like 北京市 and 天津市 above, have a single city entry bearing the
     * province's own name; city codes need not be consecutive, as 320100 and 320500 show.
     */
    public static String json1 = "{\"data\":[{\"code\":\"310000\",\"region\":\"上海市\",\"regionEntitys\":[{\"code\":\"310100\",\"region\":\"上海市\",\"regionEntitys\":[{\"code\":\"310101\",\"region\":\"黄浦区\"},{\"code\":\"310104\",\"region\":\"徐汇区\"},{\"code\":\"310115\",\"region\":\"浦东新区\"}]}]}"
            + ",{\"code\":\"320000\",\"region\":\"江苏省\",\"regionEntitys\":[{\"code\":\"320100\",\"region\":\"南京市\",\"regionEntitys\":[{\"code\":\"320102\",\"region\":\"玄武区\"},{\"code\":\"320104\",\"region\":\"秦淮区\"}]},{\"code\":\"320500\",\"region\":\"苏州市\",\"regionEntitys\":[{\"code\":\"320506\",\"region\":\"吴中区\"},{\"code\":\"320508\",\"region\":\"姑苏区\"}]}]}"
            + ",{\"code\":\"330000\",\"region\":\"浙江省\",\"regionEntitys\":[{\"code\":\"330100\",\"region\":\"杭州市\",\"regionEntitys\":[{\"code\":\"330102\",\"region\":\"上城区\"},{\"code\":\"330106\",\"region\":\"西湖区\"}]},{\"code\":\"330200\",\"region\":\"宁波市\",\"regionEntitys\":[{\"code\":\"330203\",\"region\":\"海曙区\"},{\"code\":\"330205\",\"region\":\"江北区\"}]}]}]}";

    /**
     * Codes rise from one string to the next: this string runs from 420000 to 440000, after
     * json1's range of 310000 to 330000.
     */
    public static String json2 = "{\"data\":[{\"code\":\"420000\",\"region\":\"湖北省\",\"regionEntitys\":[{\"code\":\"420100\",\"region\":\"武汉市\",\"regionEntitys\":[{\"code\":\"420102\",\"region\":\"江岸区\"},{\"code\":\"420106\",\"region\":\"武昌区\"}]},{\"code\":\"420500\",\"region\":\"宜昌市\",\"regionEntitys\":[{\"code\":\"420502\",\"region\":\"西陵区\"},{\"code\":\"420503\",\"region\":\"伍家岗区\"}]}]}"
            + ",{\"code\":\"430000\",\"region\":\"湖南省\",\"regionEntitys\":[{\"code\":\"430100\",\"region\":\"长沙市\",\"regionEntitys\":[{\"code\":\"430102\",\"region\":\"芙蓉区\"},{\"code\":\"430104\",\"region\":\"岳麓区\"}]}]}"
            + ",{\"code\":\"440000\",\"region\":\"广东省\",\"regionEntitys\":[{\"code\":\"440100\",\"region\":\"广州市\",\"regionEntitys\":[{\"code\":\"440104\",\"region\":\"越秀区\"},{\"code\":\"440106\",\"region\":\"天河区\"}]},{\"code\":\"440300\",\"region\":\"深圳市\",\"regionEntitys\":[{\"code\":\"440304\",\"region\":\"福田区\"},{\"code\":\"440305\",\"region\":\"南山区\"}]}]}]}";

    /**
     * Area names repeat across the data, with 江北区 under both 宁波市 (330205) and 重庆市 (500105), so
     * only the code tells such areas apart.
     */
    public static String json3 = "{\"data\":[{\"code\":\"500000\",\"region\":\"重庆市\",\"regionEntitys\":[{\"code\":\"500100\",\"region\":\"重庆市\",\"regionEntitys\":[{\"code\":\"500103\",\"region\":\"渝中区\"},{\"code\":\"500105\",\"region\":\"江北区\"}]}]}"
            + ",{\"code\":\"510000\",\"region\":\"四川省\",\"regionEntitys\":[{\"code\":\"510100\",\"region\":\"成都市\",\"regionEntitys\":[{\"code\":\"510104\",\"region\":\"锦江区\"},{\"code\":\"510107\",\"region\":\"武侯区\"}]},{\"code\":\"510700\",\"region\":\"绵阳市\",\"regionEntitys\":[{\"code\":\"510703\",\"region\":\"涪城区\"},{\"code\":\"510704\",\"region\":\"游仙区\"}]}]}"
            + ",{\"code\":\"610000\",\"region\":\"陕西省\",\"regionEntitys\":[{\"code\":\"610100\",\"region\":\"西安市\",\"regionEntitys\":[{\"code\":\"610102\",\"region\":\"新城区\"},{\"code\":\"610113\",\"region\":\"雁塔区\"}]}]}]}";
}
