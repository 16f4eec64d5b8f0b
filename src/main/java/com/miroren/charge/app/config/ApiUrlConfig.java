/*
 * Holds the backend's server roots and endpoint paths, and chooses the live root at call time.
 * BaseUrl and BaseUrlV3 each read a developer-mode switch plus their own stored override through
 * MyApplication.getVlaue. Each returns that override when the switch is on and the text is
 * non-empty, and the matching release root otherwise. The other fields are relative paths or whole
 * page addresses, and this class never joins a path to a root. Stored values are read on every
 * call, so toggling developer mode changes the very next result with no restart.
 */
package com.miroren.charge.app.config;

import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;

/**
 * 后台接口
 */
public class ApiUrlConfig {
    // 测试地址
    public static final String URL_TEST = "https://tapp.voltnet.example:5083";
    // 测试二地址
    public static final String URL_STAGE = "http://sqjq.voltnet.example:8981";
    // 测试3
    public static final String URL_STAGE_2 = "https://sqjq.voltnet.example:18980";
    // 正式地址
    public static final String URL_RELEASE = "https://admin.voltnet.example:5083";
    // 开发
    public static final String URL_DEV = "https://dev.ampline.example:12008";
    /**
     * A plain-http root given by numeric address, alongside the named test, stage, release and dev
     * roots above. BaseUrl never returns it, nor any of those constants except URL_RELEASE, so a
     * non-release root can only be reached through the developer override.
     */
    public static final String IP_TEST = "http://203.0.113.48:8981";

    /**
     * 获取地址
     */
    public static String BaseUrl() {
        // MyApplication.getVlaue returns an Object that is cast and unboxed here. With the default
        // false, developer mode counts as off until something stores true under this key. The same
        // key gates BaseUrlV3, so one switch enables both overrides.
        boolean openDeveloperModel = (boolean) MyApplication.getVlaue("open_developer_model", false);
        //如果开启了开发模式
        if (openDeveloperModel) {
            // The v2 override has its own key, separate from the v3 one. A developer can therefore
            // point only this root elsewhere while BaseUrlV3 stays on release, or the reverse.
            String url = (String) MyApplication.getVlaue("developer_model_url", "");
            // TextUtils.isEmpty is true for both null and a zero-length string, so either case
            // falls through to the release root. For example, switch on but nothing saved gives
            // URL_RELEASE.
            if (!TextUtils.isEmpty(url)) {
                // The override is returned exactly as stored, with no check of scheme, port or
                // trailing slash, so whatever was saved becomes the root.
                return url;
            }
        }

        // Reached when developer mode is off or the override is empty; this is the only fixed root
        // the method can return.
        return URL_RELEASE;
    }

    /**
     * app下载和说明
     */
    public static String URL_SHARE_SCANNER_CODE = "http://a.app.qq.com/o/simple.jsp?pkgname=com.miroren.charge.app";

    /**
     * 充电协议
     */
    public static String URL_RECHARGE_PROTOCOL = "http://voltnet.example/Data/View/881.html";

    /**
     * 公司官网
     */
    public static String URL_COMPANY_WEBSIE = "http://www.voltnet.example";

    /**
     * 用户使用协议
     */
    public static String URL_USER_USE_PROTOCOL = "https://admin.voltnet.example:3636/userAgreement.html";

    /**
     * 充电扫码帮助
     */
    public static String URL_SCANNER_HELP = "http://voltnet.example/Data/View/887.html";
    /**
     * 隐私协议
     */
    public static String URL_PRIVACY = "http://app.voltnet.example:8981/privacy/";

    /**
     * 关于我们
     */
    public static String URL_ABOUT_US_URL = "http://mp.weixin.qq.com/s?__biz=MzA5MjUyOTc0NA==&mid=402098314&idx=1&sn=af20e96b098a19819eed2bfa8b09b87b#rd";

    /**
     * 帮助中心第一项
     */
    public static String URL_HELP1 = "http://voltnet.example/Data/View/887.html";

    /**
     * 分享二维码跳转链接
     */
    public static String URL_SHARE_CHARGE_ORDER_URL = "/share/share.html?order_number=";


    /**
     * 获取验证码旧接口
     */
    public static String API_VERIFYCODE_GENERATE_OLD = "/api/v2/util/verifycode/generate";


    /**
     * 获取验证码
     */
    public static String API_VERIFYCODE_GENERATE = "/api/v2/util/verifycode/generate/code";

    /**
     * 图形验证码
     */
    public static String API_CAPTCHA = "/api/v2/user/user/captcha";

    /**
     * 获取版本
     */
    public static String API_VERSION_GET = "/api/v2/misc/version/get";
    /**
     * 获取文章
     */
    public static String API_ARTICLE_SEARCH = "/api/v2/misc/article/search";
    /**
     * 限时文章
     */
    public static String API_ARTICLE_TIME_LIMIT = "/api/v2/misc/article/timelimit";
    /**
     * 置顶文章
     */
    public static String API_ARTICLE_TOP = "/api/v2/misc/article/top";
    /**
     * 启动通知文章
     */
    public static String API_ARTICLE_BOOT_NOTIFY = "/api/v2/misc/article/boot/notify";

    /**
     * 检验验证码
     */
    public static String API_CODE_VERIFY = "/api/v2/util/verifycode/check";
    /**
     * 添加申请
     */
    public static String API_APPLICATION_ADD = "/api/v2/account/application/add";

    /**
     * 注册旧接口
     */
    public static String API_USER_ADD_OLD = "/api/v2/user/user/add";


    /**
     * 注册
     */
    public static String API_USER_ADD = "/api/v2/user/user/add/code";

    /**
     * 登陆老接口
     */
    public static String API_LOGIN_OLD = "/api/v2/user/user/login";

    /**
     * 登陆
     */
    public static String API_LOGIN = "/api/v2/user/user/login/code";
    /**
     * 验证码登录
     */
    public static String API_LOGIN_VCODE = "/api/v2/user/user/vcodelogin";

    /**
     * 重置密码旧接口
     */
    public static String API_USER_RESET_PWD_OLD = "/api/v2/user/pwd/reset";

    /**
     * 重置密码
     */
    public static String API_USER_RESET_PWD = "/api/v2/user/pwd/reset/code";
    /**
     * 获取用户信息
     */
    public static String API_USER_GET = "/api/v2/user/user/get";
    /**
     * 获取认证信息
     */
    public static String API_USER_GET_APPROVE = "/api/v2/user/user/getapprove";
    /**
     * 提交认证信息
     */
    public static String API_USER_POST_APPROVE = "/api/v2/user/user/postapprove";
    /**
     * 余额提醒
     */

    public static String API_BANLANCE_WARN = "/api/v2/user/user/balance/warn";

    /**
     * Unlike the /api/v2 paths above, this path and the vehicle, refund and device paths that
     * follow start with /v3. No field here records which root each one is meant to follow.
     */
    public static String API_USER_GET_VEHICLE_BRAND = "/v3/user/vehicleBrand";
    /**
     * 车辆认证
     */
    public static String API_USER_GET_VEHICLE_CERTIFICATION = "/v3/user/vehicleCertification";
    /**
     * The only path in this group that ends in a slash, so a segment appended directly after it
     * needs no separator of its own.
     */
    public static String API_USER_GET_VEHICLE_MODEL = "/v3/user/vehicleModel/";
    /**
     * Despite the field name, the path reads refundable information from the apprefund group. It
     * pairs with the refund-list and refund-submission paths just below.
     */
    public static String API_RECHARGE_ORDER_GET = "/v3/apprefund/getRefundableInfo";
    /**
     * Device information path in the /v3/user group, next to the vehicle brand, certification and
     * model paths.
     */
    public static String API_DEVICE_INFO = "/v3/user/deviceInfo";
    public static String API_REFUND_LIST = "/v3/apprefund/refundlist";
    /**
     * Shares the apprefund prefix with the refundable-info and refund-list paths, so moving that
     * group on the server means changing all three fields together.
     */
    public static String API_DO_REFUND = "/v3/apprefund/refund";
    /**
     * 应用唤醒
     */

    public static String API_APP_WAKE = "/api/v2/user/user/app/wake";
    /**
     * 获取分享最终状态
     */

    public static String API_FINAL_SHARE = "/api/v2/user/user/2018/finalshare";
    /**
     * 分享回调
     */

    public static String API_SHARE_CALLBACK = "/api/v2/user/user/shareback";

    //注销账号
    public static String API_UNREGISTER = "/v3/user/unregister";


    /**
     * 获取用户停车场
     */
    public static String API_USER_CHASSIS = "/api/v2/station/user/chassis";

    /**
     * 广告计数
     */
    public static String API_AD_COUNT = "/api/v2/user/user/ad/count";

    /**
     * 添加充电桩搜藏
     */
    public static String API_STATION_FAVOR = "/api/v2/station/station/favor";
    /**
     * 取消收藏充电桩
     */
    public static String API_STATION_DISFAVOR = "/api/v2/station/station/disfavor";
    /**
     * 搜索用户地址
     */
    public static String API_USER_ADDRESS_SEARCH = "/api/v2/user/address/search";
    /**
     * 获取用户已收藏充电桩列表
     */
    public static String API_STATION_FAVORITE_SEARCH = "/api/v2/station/favorite/search";

    /**
     * 蓝牙验证
     */
    public static String API_BLUETOOTH_VERIFY = "/api/v2/user/bluetooth/verify";
    /**
     * 充电订单
     */
    public static String API_CHARGE_ORDER_SEARCH = "/api/v2/account/chargeorder/search";
    /**
     * 充电订单详情
     */
    public static String API_CHARGE_ORDER_GET = "/api/v2/account/chargeorder/get";
    /**
     * 更新订单支付状态
     */
    public static String API_CHARGE_ORDER_UPDATE = "/api/v2/account/chargeorder/update";
    /**
     * 获取城市列表
     */
    public static String API_STATION_GET_REGION = "/api/v2/station/station/getRegion";


    /**
     * 充电桩列表
     */
    public static String API_STATION_SEARCH = "/api/v2/station/station/search";
    /**
     * 停车场订单支付状态更新
     */
    public static String API_CHARGE_PARK_ORDER_UPDATE = "/api/v2/account/chargeParkorder/update";

    /**
     * 充电站详情
     */
    public static String API_STATION_GET = "/api/v2/station/station/get";
    /**
     * 查询充电站
     */

    public static String API_STATION_QUERY = "/api/v2/station/station/query";


    /**
     * 获取充电桩状态
     */

    public static String API_DEVICE_GET_ACTIVE = "/api/v2/station/device/getactive";

    /**
     * 获取充电桩状态
     */
    public static String API_DEVICE_GETACTIVE = "/api/v2/station/device/getactive";

    /**
     * 充电桩占用
     */
    public static String API_DEVICE_GET_OCCUPY = "/api/v2/station/device/occupy";
    /**
     * 充电桩状态分析
     */
    public static String API_STATION_DEVICE_ANALYSISI = "/api/v2/station/device/analysis";

    /**
     * 充电用户信息
     */
    public static String API_STATION_DEVICE_STROPS = "/api/v2/station/device/strpos";
    /**
     * 充电订单支付
     */
    public static String API_CHARGE_ORDER_PAY = "/api/v2/account/chargeorder/pay";
    /**
     * 停车订单支付
     */
    public static String API_CHARGE_PARK_ORDER_PAY = "/api/v2/account/chargeParkorder/pay";
    /**
     * 搜索充电设备
     */
    public static String API_DEVICE_SEARCH = "/api/v2/station/device/search";

    /**
     * 停车更新支付状态
     */
    public static String API_CHARGE_PARK_ORDER_DEAL_PAY_PARK = "/api/v2/account/chargeParkorder/dealpaypark";
    /**
     * 获取订单详情
     */
    public static String API_WALLET_GET_ORDER_INFO = "/api/v2/user/wallet/getorderinfo";
    /**
     * 停止充电
     */
    public static String API_DEVICE_STOP_CHARGE = "/api/v2/station/device/stopcharging";
    /**
     * 积分搜索
     */
    public static String API_USER_SCORE_SEARCH = "/api/v2/user/user/score/search";
    /**
     * 积分明细
     */
    public static String API_USER_SCORE_DETAIL = "/api/v2/user/user/score/detail";
    /**
     * 签到
     */
    public static String API_SIGN_IN = "/api/v2/user/wallet/draw";
    /**
     * 积分充值
     */
    public static String API_SCORE_DEPOSIT = "/api/v2/account/score/deposit";
    /**
     * 添加地址
     */
    public static String API_USER_ADDRESS_ADD = "/api/v2/user/address/add";
    /**
     * 地址更新
     */
    public static String API_USER_ADDRESS_UPDATE = "/api/v2/user/address/update";
    /**
     * 删除地址
     */
    public static String API_USER_ADDRESS_DELETE = "/api/v2/user/address/delete";
    /**
     * 更新密码
     */
    public static String API_USER_UPDATE_PWD_OLD = "/api/v2/user/pwd/update";

    /**
     * 更新密码
     */
    public static String API_USER_UPDATE_PWD = API_USER_RESET_PWD;
    /**
     * 退出登陆
     */
    public static String API_USER_LOGOUT = "/api/v2/user/user/logout";
    /**
     * 添加反馈
     */
    public static String API_FEEDBACK_ADD = "/api/v2/account/feedback/add";
    /**
     * 最新反馈
     */

    public static String API_FEEDBACK_LATEST = "/api/v2/account/feedback/latest";
    /**
     * 反馈搜索
     */

    public static String API_ACCOUNT_FEEDBACK_SEARCH = "/api/v2/account/feedback/search";
    /**
     * 初始化聚合数据
     */

    public static String API_AGGREGATE_INIT = "/api/v2/misc/aggregate/init";
    /**
     * 更新用户
     */
    public static String API_USER_UPDATE = "/api/v2/user/user/update";
    /**
     * 充电卡申请
     */

    public static String API_CARD_APPLY = "/api/v2/account/cardApproval/apply";
    /**
     * 获取充电卡信息
     */
    public static String API_CARD_SEARCH = "/api/v2/account/cardApproval/search";
    /**
     * 解绑充电卡
     */
    public static String API_CARD_UNBIND = "/api/v2/account/cardApproval/unbind";
    /**
     * 绑定充电卡
     */
    public static String API_CARD_BIND = "/api/v2/account/cardApproval/bind";
    /**
     * 创建充值订单
     */
    public static String API_DEPOSIT_ORDER_ADD = "/api/v2/account/depositorder/add";
    /**
     * 微信充值
     */
    public static String API_PAY_WECHAT = "/v3/recharge/recharge_wx";
    /**
     * 充值
     */
    public static String API_RECHARGE = "/api/v2/account/depositorder/add";
    /**
     * 邮寄地址更新
     */
    public static String API_ADDRESS_UPDATE = "/api/v2/user/invoice/address/update";
    /**
     * 邮寄地址添加
     */
    public static String API_ADDRESS_MAIL_ADD = "/api/v2/user/invoice/address/add";
    /**
     * 删除邮寄地址
     */
    public static String API_ADDRESS_MAIL_DELETE = "/api/v2/user/invoice/address/delete";
    /**
     * 搜索发票抬头
     */
    public static String API_ADDRESS_MAIL_SEARCH = "/api/v2/user/invoice/title/search";
    /**
     * 获取邮寄地址
     */
    public static String API_ADDRESS_GET = "/api/v2/user/invoice/address/get";
    /**
     * 添加发票抬头
     */
    public static String API_INVOICE_ADD = "/api/v2/user/invoice/title/add";
    /**
     * 获取发票抬头
     */
    public static String API_INVOICE_GET = "/api/v2/user/invoice/title/get";
    /**
     * 修改发票抬头
     */
    public static String API_INVOICE_UPDATE = "/api/v2/user/invoice/title/update";
    /**
     * 提交开票
     */
    public static String API_INVOICE_ORDERS_APPLY = "/api/v2/user/invoice/open/submit";
    /**
     * 更新开票订单
     */
    public static String API_INVOICE_ORDERS_UPDATE = "/api/v2/user/invoice/orders/update";
    /**
     * 获取订单信息
     */
    public static String API_INVOICE_ORDERS_SEARCH = "/api/v2/user/invoice/open/search";
    /**
     * 删除发票抬头
     */
    public static String API_INVOICE_DELETE = "/api/v2/user/invoice/title/delete";
    /**
     * 获取历史开票
     */
    public static String API_INVOICE_HISTORY_GET = "/api/v2/user/invoice/history/get";
    /**
     * 删除历史开票
     */
    public static String API_INVOICE_HISTORY_DELETE = "/api/v2/user/invoice/history/delete";
    /**
     * 开票历史列表
     */
    public static String API_INVOICE_ORDERS_LIST = "/api/v2/user/invoice/history/search";
    /**
     * 重新编辑开票信息
     */
    public static String API_INVOICE_ORDERS_REEDIT = "/api/v2/user/invoice/history/reedit";
    /**
     * 重新开票
     */
    public static String API_HISTORY_INVOICE_UPDATE = "/api/v2/user/invoice/history/again";
    /**
     * 获取所有电子发票信息
     */
    public static String API_INVOICE_ELECT_RECORD_GET = "/v3/invoices/%s/%s";
    /**
     * 电子票顶部提醒
     */

    public static String API_INVOICE_ELECT_REMIND_GET = "/v3/invoices/illustration";
    /**
     * 电子发票详情
     */
    public static String API_INVOICE_ELECT_DETAIL_GET = "/v3/invoices/%s";
    /**
     * 开具电子发票
     */
    public static String API_INVOICE_ELECT_OPEN_POST = "/v3/invoices/";
    /**
     * 邮件重发电子发票
     */
    public static String API_INVOICE_ELECT_RESEND_POST = "/v3/invoices/sendByEmail";
    /**
     * 获取分享图片的链接
     *
     * @param shareUrl 根路径
     */
    public static String getApiFinalShareUrl(String shareUrl) {

        // This is only string concatenation: the 33 placeholders {0} to {32} are returned
        // untouched, in order from favsite to keyword. A caller must fill every index before the
        // link is usable. For example, a shareUrl of X gives X/index.html?favsite={0}&favtime={1}…
        // ending in &keyword={32}. A shareUrl ending in a slash gives a double slash, and by
        // Java's concatenation rule a null shareUrl gives text starting with null.
        return shareUrl + "/index.html?favsite={0}&favtime={1}&avgchartime={2}&totalcnt={3}&beats={4}&quantity={5}&mileage={6}&carbon={7}&tree={8}&petrol={9}&econ={10}&bucks={11}&city={12}&no={13}&regtime={14}&duration={15}&totalchartime={16}&maxdate={17}&maxquantity={18}&maxchartime={19}&jan={20}&feb={21}&mar={22}&apr={23}&may={24}&jun={25}&jul={26}&aug={27}&sep={28}&oct={29}&nov={30}&dec={31}&keyword={32}";
    }

    /**
     * 获取v3的链接
     */
    public static String BaseUrlV3() {
        // Mirrors BaseUrl step for step. The same open_developer_model switch gates both methods,
        // so turning it off returns each one to its release root at once.
        boolean openDeveloperModel = (boolean) MyApplication.getVlaue("open_developer_model", false);
        //如果开启了开发模式
        if (openDeveloperModel) {
            // Reads developer_model_url_v3, so an override saved under developer_model_url has no
            // effect on this root.
            String url = (String) MyApplication.getVlaue("developer_model_url_v3", "");
            // As in BaseUrl, null and empty text both fall through to the release root, and
            // non-empty text is returned unchanged.
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        // URL_V3_RELEASE is declared below this method, but a static final String set from a
        // literal is a Java constant variable, so its place in the file does not matter. Its value
        // ends in /app, whereas URL_RELEASE ends at the port.
        return URL_V3_RELEASE;
    }

    //正式的v3链接
    public static final String URL_V3_RELEASE = "https://api.voltnet.example:8765/app";

    //测试链接
    public static final String URL_V3_TEST = "https://myapi.voltnet.example:8765/app";
    //测试链接
    public static final String URL_V3_DEV = "https://myapi.voltnet.example:28765/app";

    //测试链接
    public static final String URL_V3_STAGE = "https://sqjq.voltnet.example:8765/app";
}
