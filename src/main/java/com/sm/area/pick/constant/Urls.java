/*
 * Holds the server base address and the endpoint names as string constants. HOST ends with a slash
 * and IMG does not, so an endpoint name can be appended to HOST directly, while a value appended
 * to IMG must start with its own slash to form a path.
 */
package com.sm.area.pick.constant;

public class Urls {
   public static final String HOST = "https://user.app.example/";
   public static final String IMG = "https://user.app.example";

    public static final String appDownload = "appDownload";

    public static final String get_validate_code = "textCode"; //获取短信验证码

    public static final String registerCode = "duanxin_code";

    public static final String get_banner = "getBanner";
    public static final String get_min_program_code = "getSmallProcedureCode"; //获取小程序二维码

    public static final String login = "userlogin"; //登录

    public static final String update_user_details = "updateUserDetails";
    public static final String user_info = "getUserInfo"; //获取用户信息
    public static final String forget_password = "forgetPassword"; //忘记密码
    /**
     * Here, as with several other entries, the constant name differs from its value: sign maps to
     * wheat, so match on the value.
     */
    public static final String sign = "wheat"; //签到
    public static final String bindParent = "bindParent"; //绑定家长
    public static final String my_task_msg = "my_task_msg";
    public static final String upload_files = "uploadFiles"; //上传文件
    public static final String wheat_log = "wheat_log"; //获取小麦明细
    public static final String improvement = "improvement";
    public static final String checkUpdate = "checkUpdate"; //检测app更新
    public static final String updatePassword = "updatePassword"; //修改密码
    public static final String getUserMsg = "getUserMsg"; //获取个人消息
    /**
     * delMessage maps to delUserMsg, not to a value spelled like its name.
     */
    public static final String delMessage = "delUserMsg"; //删除个人消息
    public static final String getUserName = "getUserName";
    public static final String getMsgReadStatus = "getMsgReadStatus"; //检测消息小红点
    public static final String changeMsgReadStatus = "changeMsgReadStatus"; //修改消息阅读状态
    public static final String getUserTask = "getUserTask"; //获取用户布置任务
}
