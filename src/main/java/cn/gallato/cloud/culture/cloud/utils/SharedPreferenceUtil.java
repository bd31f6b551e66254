/*
 * Persists app state in private SharedPreferences, in two styles. readObj and saveObj serialize
 * any object with Java serialization, pass the bytes through Base64CoderUtils and keep the text
 * under a key in the file "obj". The user, draft-comment and search-history wrappers use them. The
 * other wrappers store plain strings and booleans, each in its own small file. Every wrapper takes
 * its Context from AppContext.getContext. When that Context is null, setters do nothing and
 * getters return their default.
 */
package cn.gallato.cloud.culture.cloud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.gallato.cloud.culture.cloud.application.AppContext;
import cn.gallato.cloud.culture.cloud.entity.GoodsSearchHistoryEntity;
import cn.gallato.cloud.culture.cloud.entity.LoginResultEntity;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class SharedPreferenceUtil {

    /**
     * 存储Obj
     */
    private static final String PREFERNCE_FILE_NAME = "obj";

    /**
     * 存储用户token
     */
    private static final String USER_TOKEN = "token";

    /**
     * 用户昵称
     */
    private static final String USER_NAME = "userName";

    /**
     * 用户头像地址
     */
    private static final String USER_AVATAR = "userAvatar";

    /**
     * 用户推送设置
     */
    private static final String OPEN_PUSH = "openPush";

    /**
     * 不在提示开启通知设置
     */
    private static final String OPEN_NOTIFICATION = "openNotification";

    /**
     * 隐私政策
     */
    private static final String STATUS_POLICY = "policy";

    private static final String STATE_USE_AUDIO_BROKE = "broke_audio_use_state";

    /**
     * 最后一次登录用户信息
     */
    private static final String USER_INFO = "userInfo";

    /**
     * 存储用户引导文件
     */
    private static final String USER_GUIDE_FILE_NAME = "guide";

    /**
     * 首次使用APP
     */
    private static final String IS_FIRST_USE = "isFirstUse";


    /**
     * Key in the "obj" file for the unsent comment draft.
     */
    private static final String CONTENT_COMMENT = "comment";

    /**
     * 软键盘高度
     */
    private static final String HEIGHT_INPUT_METHOD = "height_input_method";

    /**
     * 搜索历史
     */
    private static final String SEARCH_WORD = "searchWord";

    /**
     * 通过SharedPreferences来得到Object对象
     */
    public static Object readObj(Context paramContext, String paramString) {

        // 通过SharedPreferences来得到Object对象
        SharedPreferences localSharedPreferences = paramContext
                .getSharedPreferences(PREFERNCE_FILE_NAME,
                        Context.MODE_PRIVATE);

        // Returns null when the key is absent, the stored text is empty, the stream is corrupt or
        // reading fails. A missing class also gives null.
        try {
            String str = localSharedPreferences.getString(paramString, "");
            // An absent key reads as the "" default, so it is treated the same as an empty stored
            // string.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            byte[] arrayOfByte = Base64CoderUtils.decode(str);
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(
                    arrayOfByte);

            ObjectInputStream localObjectInputStream = new ObjectInputStream(
                    arrayInputStream);
            Object obj = null;
            try {
                // On ClassNotFoundException obj stays null, and that null is returned.
                obj = localObjectInputStream.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            return obj;
        } catch (StreamCorruptedException localStreamCorruptedException) {
            localStreamCorruptedException.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }

        return null;
    }

    /**
     * 通过SharedPreferences来存储Object对象
     */
    public static <T> void saveObj(Context paramContext, T object,
                                   String paramString) {
        SharedPreferences localSharedPreferences = paramContext
                .getSharedPreferences(PREFERNCE_FILE_NAME,
                        Context.MODE_PRIVATE);

        // The object and everything it references must be serializable. Otherwise writeObject
        // throws, the catch below swallows it and the old value stays. A null object is written as
        // a null reference, which later reads back as null.
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(
                    localByteArrayOutputStream);
            localObjectOutputStream.writeObject(object);
            String str = new String(
                    Base64CoderUtils.encode(localByteArrayOutputStream
                            .toByteArray()));
            SharedPreferences.Editor localEditor = localSharedPreferences
                    .edit();
            localEditor.putString(paramString, str);
            // commit writes to disk synchronously on the calling thread before returning.
            localEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存用户登陆信息
     */
    public static void saveUserInfo(
            LoginResultEntity.UserLoginResult userLoginResult) {
        Context context = AppContext.getContext();
        if (context != null) {
            // Stored in the "obj" file under key "token". This is not the preferences file named
            // "token" that getUserToken reads.
            SharedPreferenceUtil.saveObj(context, userLoginResult, USER_TOKEN);
        }
    }

    /**
     * 获取用户登陆信息
     */
    public static LoginResultEntity.UserLoginResult getUserInfo() {
        Context context = AppContext.getContext();
        if (context != null) {
            // The cast throws ClassCastException if the "token" key in "obj" holds a different
            // type.
            return (LoginResultEntity.UserLoginResult) SharedPreferenceUtil.readObj(context, USER_TOKEN);
        }
        return null;
    }

    /**
     * 保存当前登录用户信息
     */
    public static void saveLoginUserInfo(UserInfoEntity userInfoBean) {
        Context context = AppContext.getContext();
        if (context != null) {
            SharedPreferenceUtil.saveObj(context, userInfoBean, USER_INFO);
        }
    }

    /**
     * 获取当前登录用户信息
     */
    public static UserInfoEntity getLoginUserInfo() {
        Context context = AppContext.getContext();
        if (context != null) {
            return (UserInfoEntity) SharedPreferenceUtil.readObj(context, USER_INFO);
        }
        return null;
    }

    /**
     * 获取用户token
     */
    public static String getUserToken() {
        Context context = AppContext.getContext();
        if (context != null){
            // Reads a plain string from the file named "token" and returns "" when no value is
            // stored.
            return context.getSharedPreferences(USER_TOKEN, Context.MODE_PRIVATE).getString(USER_TOKEN, "");
        }
        return "";
    }


    /**
     * 保存用户未提交评论
     * @param commentId 评论内容
     */
    public static void saveUserCommentContent(String commentId){
        // A null or empty draft is ignored, so any previously saved draft is kept.
        if (TextUtils.isEmpty(commentId)){
            return;
        }
        Context context = AppContext.getContext();
        if (context != null) {
            SharedPreferenceUtil.saveObj(context, commentId, CONTENT_COMMENT);
        }
    }

    /**
     * 清除评论内容
     */
    public static void clearUserCommentContent(){
        Context context = AppContext.getContext();
        if (context != null) {
            // Stores a serialized empty string rather than removing the key, so
            // getUserSaveCommentContent then returns "".
            SharedPreferenceUtil.saveObj(context, "", CONTENT_COMMENT);
        }
    }

    /**
     * 获取用户未提交的评论内容
     */
    public static String getUserSaveCommentContent(){
        Context context = AppContext.getContext();
        if (context != null) {
            // readObj gives null both when nothing is saved and when the data cannot be read, and
            // both cases map to "".
            if (SharedPreferenceUtil.readObj(context, CONTENT_COMMENT) == null){
               return "";
            }else {
                return (String) SharedPreferenceUtil.readObj(context, CONTENT_COMMENT);
            }

        }
        return "";
    }

    /**
     * 获取用户头像
     */
    public static String getUserAvatar(){
        Context context = AppContext.getContext();
        if (context != null) {
            // Avatar and name each live in their own file, named the same as the key.
            return context.getSharedPreferences(USER_AVATAR, Context.MODE_PRIVATE).getString(USER_AVATAR, "");
        }
        return "";
    }

    /**
     * 获取用户昵称
     */
    public static String getUserName(){
        Context context = AppContext.getContext();
        if (context != null) {
            return context.getSharedPreferences(USER_NAME, Context.MODE_PRIVATE).getString(USER_NAME, "");
        }
        return "";
    }

    /**
     * 推送开关设置
     */
    public static void setPushState(boolean state) {
        Context context = AppContext.getContext();
        if (context != null) {

            // Push flag lives in file "openPush" under key "pushState", and getPushState treats a
            // missing value as true.
            SharedPreferences preferences = context.getSharedPreferences(OPEN_PUSH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pushState", state);
            editor.commit();
        }
    }

    /**
     * 获取推送开关设置
     */
    public static boolean getPushState() {
        Context context = AppContext.getContext();
        boolean state = true;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(OPEN_PUSH, Context.MODE_PRIVATE);
            state = preferences.getBoolean("pushState", true);
        }
        return state;
    }

    /**
     * 用户开通知开关
     */
    public static void setNeverAlterPhoneNotification(boolean state) {
        Context context = AppContext.getContext();
        if (context != null) {

            // Shares the "openPush" file with the push flag but uses key "openNotification", which
            // reads as false when missing.
            SharedPreferences preferences = context.getSharedPreferences(OPEN_PUSH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("openNotification", state);
            editor.commit();
        }
    }

    /**
     * 获取用户开通知开关
     */
    public static boolean isNeverAlterPhoneNotification() {
        Context context = AppContext.getContext();
        boolean state = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(OPEN_PUSH, Context.MODE_PRIVATE);
            state = preferences.getBoolean("openNotification", false);
        }
        return state;
    }

    /**
     * 隐私协议开关
     */
    public static void setPolicyState(boolean state) {
        Context context = AppContext.getContext();
        if (context != null) {

            // File name and key are both "policy".
            SharedPreferences preferences = context.getSharedPreferences(STATUS_POLICY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(STATUS_POLICY, state);
            editor.commit();
        }
    }

    /**
     * 获取隐私协议开关
     */
    public static boolean getPolicyState() {
        Context context = AppContext.getContext();
        boolean state = false;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(STATUS_POLICY, Context.MODE_PRIVATE);
            // With a Context, a missing value reads as true. Without one, the initial false is
            // returned.
            state = preferences.getBoolean(STATUS_POLICY, true);
        }
        return state;
    }

    /**
     * 设置首次使用APP标识
     */
    public static void setUserGuide(boolean isFirst) {
        Context context = AppContext.getContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(USER_GUIDE_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_FIRST_USE, isFirst);
            editor.commit();
        }
    }

    /**
     * 获取首次使用APP标识
     */
    public static boolean getUserGuide() {
        Context context = AppContext.getContext();
        // Defaults to true, so a fresh install or a missing Context counts as first use.
        boolean isFirst = true;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(USER_GUIDE_FILE_NAME, Context.MODE_PRIVATE);
            isFirst = preferences.getBoolean(IS_FIRST_USE, true);
        }
        return isFirst;
    }

    /**
     * 保存搜索历史
     */
    public static void saveSearchWord(List<GoodsSearchHistoryEntity> list) {
        Context context = AppContext.getContext();
        if (context != null) {
            // GoodsSearchHistoryEntity elements are serialized along with the list, so they must
            // be serializable for the save to succeed.
            SharedPreferenceUtil.saveObj(context, list, SEARCH_WORD);
        }
    }

    /**
     * 获取搜索记录
     */
    public static List<GoodsSearchHistoryEntity> getSearchWOrd() {
        Context context = AppContext.getContext();
        if (context != null) {
            // Unchecked cast; null when nothing has been saved or the data cannot be read.
            return (List<GoodsSearchHistoryEntity>) SharedPreferenceUtil.readObj(context, SEARCH_WORD);
        }
        return null;
    }
}
