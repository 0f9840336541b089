/*
 * App-wide constants: default network camera and door settings, camera and orientation codes,
 * server result codes, media and role type codes, a socket endpoint, blacklist labels and
 * permission strings.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

public class Const {
    /**
     * Several groups reuse the same small ints (orientation, screen format, video rate,
     * add-employee method), so a value has meaning only within its own group.
     */
    public static final int Oritation_land = 0;
    public static final int Oritation_port = 1;

    public static final String DEFAULT_HNET_IP = "192.168.1.76";
    public static final int DEFAULT_HNET_PORT = 8000;
    public static final String DEFAULT_HNET_ACCOUNT = "admin";
    public static final String DEFAULT_HNET_PASS = "<hnet-password>";
    public static final String DEFAULT_DOOR_OPEN_IP = "192.168.1.123";

    public static final int Camera_HkNet = 0;
    /**
     * Unlike the neighbouring codes, these two are not final, so their values can be changed at
     * runtime; Camera_Inner and Camera_Outer hold the same numbers as fixed constants.
     */
    public static int Camera_Front = 1;
    public static int Camera_Back = 2;
    public static final int Camera_Inner = 1;
    public static final int Camera_Outer = 2;

    public static final String Media_video = "1";//视频类型
    public static final String Media_pic = "2";//图片类型

    /**
     * Result codes are kept as strings so that their leading zeros survive; as ints, "0000" would
     * collapse to 0.
     */
    public static final String Http_Success_Result = "0000";
    public static final String Http_Has_Bind_Result = "0302";
    public static final String Http_Has_Bind_Result1 = "0203";
    public static final String Http_Login_Timeout = "1003";

    public static final String Mode_Mtcnn = "Mtcnn";

    public static final int ScreenFormat_16_9 = 0;
    public static final int ScreenFormat_4_3 = 1;

    public static final int Video_Rate_Sub = 0;
    public static final int Video_Rate_Child = 1;

    public static final int DatePicketTheme = 3;

    public static final String Socket_Ip = "socket.example";
    public static final int Socket_Port = 9999;


    /**
     * The string role codes here and the int role codes below are separate sets; compare each only
     * with values of its own type.
     */
    public static final String RoleTypeCompanytor = "1";
    public static final String RoleTypeVip = "2";
    public static final String RoleTypeVistor = "0";
    public static final String RoleTypeBlackIdenty = "3";


    public static final int AddEmployBySelf = 0;
    public static final int AddEmployByPhone = 1;
    public static final int AddEmployByWechat= 2;

    public static final int RoleTypePt = 1;
    public static final int RoleTypeSh = 2;
    public static final int RoleTypeEmp = 3;


    public static final String[] blackTypes = {"小偷","打假人","骗子","通缉犯","其他"};

    /**
     * Permission strings follow a colon-separated scope:resource:action pattern.
     */
    public static final String emp_all = "plat:platEmp:view";
    public static final String org_all = "plat:platOrg:view";
    public static final String member_add = "plat:platMember:add";
    public static final String member_edit = "plat:platMember:edit";
    public static final String member_view = "plat:platMember:view";
    public static final String member_delete = "plat:platMember:del";

    public static final String black_add = "plat:platBlacklist:add";
    public static final String black_del = "plat:platBlacklist:del";
    public static final String black_view = "plat:platBlacklist:view";
}
