/*
 * Collects the endpoint strings used to build the app's requests. Most of them choose a server
 * operation through the op query parameter of one handler, and a few point directly at pages. They
 * are compile-time String constants, so Java inlines them into calling classes, and changing one
 * means recompiling those classes.
 */
package com.raldatro.wjh.http;

/** 网络请求地址 */

public class UrlInterface {
    /** 注册 */
    public static final String REGISTER = "https://api.example/ClanWap.ashx?op=register";
    /** 发送验证码 */
    public static final String SENDVALCODE = "https://api.example/ClanWap.ashx?op=sendvalcode";
    /** 登陆  */
    public static final String LOGIN = "https://api.example/ClanWap.ashx?op=login";
    /** 应用主页 */
    public static final String HOME = "https://api.example";
    /** 个人中心 */
    public static final String CENTER = "https://api.example/wap/center.htm";



    /**
     * 轮播图接口
     */
    public static final String SIMPLIFIEDSHUFFLING = "https://api.example/ClanWap.ashx?op=simplifiedshuffling";

    /**
     * Paged list endpoint: the personal announcement list posts msgType, pageIndex, pageSize and
     * uname here. Its banner uses SIMPLIFIEDSHUFFLING instead.
     */
    public static final String SHUFFLINGPAGE="https://api.example/ClanWap.ashx?op=shufflingpage";
/**
 * 轮播图接口
 */
    public static final String SHUFFLING = "https://api.example/ClanWap.ashx?op=shuffling";
    /**
     * 忘记密码
     */
    public static final String UPDATEPWD = "https://api.example/ClanWap.ashx?op=updatepwd";

    /**
     * 用户详细信息
     */
    public static final String USERDETAILBYNAME = "https://api.example/ClanWap.ashx?op=userdetailbyname";

    /**
     * 发布消息接口
     */
    public static final String PUBLISHMSG = "https://api.example/ClanWap.ashx?op=publishmsg";

    /**
     * 补充身份信息认证（职员）接口
     */
    public static final String ADDITIONAL = "https://api.example/ClanWap.ashx?op=additional";

    /**
     *账号充值接口
     */
    public static final String FEEPAY = "https://api.example/ClanWap.ashx?op=feepay";

    /**
     * 社区公告接口
     */
    public static final String LOGINMSGNAME = "https://api.example/ClanWap.ashx?op=loginmsgname";

    /**
     * 领取充值金额
     */
    public static final String FEEINFO = "https://api.example/ClanWap.ashx?op=feeInfo";

    /**
     * 补充身份信息认证（酒店）接口
     */
    public static final String  ADDITIONALCERT= "https://api.example/ClanWap.ashx?op=additionalcert";
    /**
     * 申请玩工接口
     */
    public static final String  APPLYWANSHI ="https://api.example/ClanWap.ashx?op=applywanshi";
    /**
     *协议
     */
    public static final String AGREEMENT="https://api.example/Wap/Rule.aspx";




}
