/*
 * Builds every server endpoint once, when the class is first initialized, by appending a fixed
 * path to BASE_URL. It also keeps per-request values as public static fields that any screen can
 * read and overwrite. BASE_URL and SOCKET_URL are read from System.getProperty at that moment, so
 * setting a property after the class is first touched changes nothing. The CW_* strings,
 * TYPE_MOBILE, CW_UID_PAIKEW_OTHER, TOPIC_ID and URL_RELOAD_WEBVIEW are not final: at any moment
 * each holds whatever the last assignment anywhere in the app left. The endpoint strings are final
 * and fixed after initialization.
 */
package cn.gallato.cloud.culture.cloud.constant;

import cn.gallato.cloud.culture.cloud.BuildConfig;

/**
 * The app's server addresses and the request state shared by every screen.
 * The JVM system properties "cw.domain" and "cw.socket" point the server and the websocket
 * elsewhere (the backend stand-in on this machine); unset, the shipped BuildConfig values stay.
 */
public class Constant {
    /**
     * Set from a method call, so this is not a compile-time constant. Other classes read it at run
     * time instead of inlining the BuildConfig value, and that is what lets the property reach
     * every caller. Only an absent property falls back to the default; a property set to an empty
     * string is used as it is.
     */
    public static final String BASE_URL = System.getProperty("cw.domain", BuildConfig.DOMAIN);
    /**
     * Same lookup for the socket address. None of the endpoints below is built from it, so
     * overriding only cw.domain leaves the socket on BuildConfig.SOCKET.
     */
    public static final String SOCKET_URL = System.getProperty("cw.socket", BuildConfig.SOCKET);

    /** "Bearer " + token once logged in, "" otherwise. */
    public static String CW_AUTHORIZATION = "";
    /**
     * Starts empty, like the fields below it. Nothing in this class assigns it, so any read before
     * the first assignment elsewhere returns the empty string.
     */
    public static String CW_MACHINE_ID = "";
    public static String CW_IP = "";
    /**
     * Held as a plain string that starts empty; nothing here fills it from BuildConfig.
     */
    public static String CW_VERSION = "";
    public static String CW_NETWORKTYPE = "";
    public static String TYPE_MOBILE = "";
    /** The PaiKe user whose page is open, and the topic last tapped. */
    public static String CW_UID_PAIKEW_OTHER = "";
    /**
     * An int, so it reads 0 until something assigns it, and a reader cannot tell that apart from a
     * real id of 0.
     */
    public static int TOPIC_ID;
    /** EventBus label that hands the other user's uid to their works pages. */
    public static final String STR_CW_UID_PAIKEW = "str_cw_uid_paikew";
    /** The page a web screen reloads after a payment. */
    public static String URL_RELOAD_WEBVIEW = BASE_URL + "/url_reload_webview";

    /**
     * Each endpoint from here on is BASE_URL plus a fixed path. The concatenation runs once during
     * class initialization, after BASE_URL has been set because static initializers run in
     * declaration order. Most paths have no trailing slash.
     */
    public static final String ADDRESS_DEFAULT = BASE_URL + "/address_default";
    public static final String ADDRESS_DELETE = BASE_URL + "/address_delete";
    public static final String ADDRESS_EDIT = BASE_URL + "/address_edit";
    public static final String ADDRESS_INCREASE = BASE_URL + "/address_increase";
    public static final String ADVERTISEMENT = BASE_URL + "/advertisement";
    public static final String AUCTION_CONFIGURE = BASE_URL + "/auction_configure";
    public static final String AUCTION_DEPOSIT = BASE_URL + "/auction_deposit";
    /**
     * Ends in a slash, unlike most entries, so text a caller appends becomes a further path
     * segment instead of being joined onto the last word.
     */
    public static final String AUCTION_RECORD_LIST = BASE_URL + "/auction_record_list/";
    public static final String BUILD_AD_SERVICE = BASE_URL + "/build_ad_service";
    public static final String CLASSIFY_GOODS = BASE_URL + "/classify_goods";
    public static final String COLLECTION_GOODS = BASE_URL + "/collection_goods";
    public static final String COMMENT_OR_REPLY_PAIKE = BASE_URL + "/comment_or_reply_paike";
    public static final String CREATE_ORDER_GOODS_NORMAL = BASE_URL + "/create_order_goods_normal";
    public static final String CREATE_ORDER_SECKILL = BASE_URL + "/create_order_seckill";
    public static final String DATA_HOME = BASE_URL + "/data_home";
    public static final String DETAIL_ADDRESS = BASE_URL + "/detail_address";
    public static final String DETAIL_GOODS = BASE_URL + "/detail_goods";
    public static final String DETAIL_NEWS = BASE_URL + "/detail_news";
    public static final String DETAIL_ORDER = BASE_URL + "/detail_order";
    /**
     * Also ends in a slash, so anything appended lands after it as its own path segment.
     */
    public static final String DETAIL_ORDER_TICKET = BASE_URL + "/detail_order_ticket/";
    public static final String DETAIL_PHOTO_MINE_PAIKE = BASE_URL + "/detail_photo_mine_paike";
    public static final String DETAIL_RECOMMEND_PHOTO_PAIKE = BASE_URL + "/detail_recommend_photo_paike";
    public static final String DETAIL_REOMMEDND_VIDEO_PAIKE = BASE_URL + "/detail_reommednd_video_paike";
    public static final String DETAIL_TICKET = BASE_URL + "/detail_ticket";
    public static final String DETAIL_VIDEO_MINE_PAIKE = BASE_URL + "/detail_video_mine_paike";
    public static final String EXHIBITION = BASE_URL + "/exhibition";
    public static final String EXHIBITION_LIST = BASE_URL + "/exhibition_list";
    public static final String EXHIBITION_NEXTYEAR_BOOTHS = BASE_URL + "/exhibition_nextyear_booths";
    public static final String EXHIBITION_NEXTYEAR_BOOTHS_ORDER = BASE_URL + "/exhibition_nextyear_booths_order";
    public static final String EXHIBITION_ORDERFILE = BASE_URL + "/exhibition_orderfile";
    public static final String FEEDBACK = BASE_URL + "/feedback";
    public static final String FILE_SINGLE_UPLOAD_QUKAN = BASE_URL + "/file_single_upload_qukan";
    public static final String FOLLOW_OR_CANCEL_PAIKE = BASE_URL + "/follow_or_cancel_paike";
    public static final String HOT_WORD_GOODS = BASE_URL + "/hot_word_goods";
    public static final String INFO_USER_INTERNATIONAL_CULTURE = BASE_URL + "/info_user_international_culture";
    public static final String LIST_ADDRESS_SHOPPING = BASE_URL + "/list_address_shopping";
    public static final String LIST_AD_SERVICE = BASE_URL + "/list_ad_service";
    public static final String LIST_CLASSIFY_NEWS = BASE_URL + "/list_classify_news";
    public static final String LIST_COLLECTION_GOODS = BASE_URL + "/list_collection_goods";
    public static final String LIST_COMMENT_PAIKE = BASE_URL + "/list_comment_paike";
    public static final String LIST_FANS_OTHER_PAIKE = BASE_URL + "/list_fans_other_paike";
    public static final String LIST_FANS_PAIKE = BASE_URL + "/list_fans_paike";
    public static final String LIST_FOCUSED_OTHER_PAIKE = BASE_URL + "/list_focused_other_paike";
    public static final String LIST_FOCUSED_PAIKE = BASE_URL + "/list_focused_paike";
    public static final String LIST_GOODS = BASE_URL + "/list_goods";
    public static final String LIST_INVOICE = BASE_URL + "/list_invoice";
    public static final String LIST_LIKE_PAIKE = BASE_URL + "/list_like_paike";
    public static final String LIST_NEWS = BASE_URL + "/list_news";
    public static final String LIST_NEWS_INTERNATIONAL_CULTURAL = BASE_URL + "/list_news_international_cultural";
    public static final String LIST_NEWS_TIME_LINE = BASE_URL + "/list_news_time_line";
    public static final String LIST_ORDER = BASE_URL + "/list_order";
    public static final String LIST_ORDER_GOODS = BASE_URL + "/list_order_goods";
    public static final String LIST_PHOTO_MINE_PAIKE = BASE_URL + "/list_photo_mine_paike";
    public static final String LIST_PHOTO_OTHER_PAIKE = BASE_URL + "/list_photo_other_paike";
    public static final String LIST_PHOTO_TOPIC_PICKE = BASE_URL + "/list_photo_topic_picke";
    public static final String LIST_RECOMMEND_PHOTO_PAIKE = BASE_URL + "/list_recommend_photo_paike";
    public static final String LIST_RECOMMEND_VIDEO_PAIKE = BASE_URL + "/list_recommend_video_paike";
    public static final String LIST_TOPIC_PAIKE = BASE_URL + "/list_topic_paike";
    public static final String LIST_VIDEO_MINE_PAIKE = BASE_URL + "/list_video_mine_paike";
    public static final String LIST_VIDEO_OTHER_PAIKE = BASE_URL + "/list_video_other_paike";
    public static final String LIST_VIDEO_TOPIC_PAIKE = BASE_URL + "/list_video_topic_paike";
    public static final String LIST_WORKS_PAIKE = BASE_URL + "/list_works_paike";
    public static final String LIST_WORKS_TOPIC_PAIKE = BASE_URL + "/list_works_topic_paike";
    public static final String LIVE_CANCEL_COLLECT = BASE_URL + "/live_cancel_collect";
    public static final String LIVE_COLLECT_LIST = BASE_URL + "/live_collect_list";
    public static final String LIVE_ITEM = BASE_URL + "/live_item";
    public static final String LIVE_LIST = BASE_URL + "/live_list";
    public static final String LIVE_MESSAGE_LIST = BASE_URL + "/live_message_list";
    public static final String LOGIN_USER = BASE_URL + "/login_user";
    public static final String OBTAIN_PAY_PARAMS = BASE_URL + "/obtain_pay_params";
    public static final String ONLINE_EXHIBITION_LIST = BASE_URL + "/online_exhibition_list";
    /**
     * Ends in a slash like the two entries above, so appended text forms a new path segment.
     */
    public static final String PAY_INFO = BASE_URL + "/pay_info/";
    public static final String PRISE_PHOTO_WORK_PAIKE = BASE_URL + "/prise_photo_work_paike";
    public static final String PRIVACY_POLICY = BASE_URL + "/privacy_policy";
    public static final String QR_VERIFY = BASE_URL + "/qr_verify";
    public static final String RELEASE_WORKS_PAIKE = BASE_URL + "/release_works_paike";
    public static final String SHARE_PAIKEW = BASE_URL + "/share_paikew";
    public static final String SMS_OBTAIN = BASE_URL + "/sms_obtain";
    public static final String STATUS_MODIFY_ORDER = BASE_URL + "/status_modify_order";
    public static final String TICKET_PURCHASE = BASE_URL + "/ticket_purchase";
    public static final String UPDATE_APP = BASE_URL + "/update_app";
    public static final String UPLOAD_VIDEO_QUKAN = BASE_URL + "/upload_video_qukan";
    public static final String USER_AGREEMENT = BASE_URL + "/user_agreement";
    public static final String USER_INFO = BASE_URL + "/user_info";
    public static final String USER_INFO_MODIFY_PAIKE = BASE_URL + "/user_info_modify_paike";
    public static final String USER_INFO_OTHER_PAIKE = BASE_URL + "/user_info_other_paike";
    public static final String USER_INFO_PAIKE = BASE_URL + "/user_info_paike";
}
