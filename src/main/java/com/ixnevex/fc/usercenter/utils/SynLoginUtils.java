/*
 * Builds the data a client uses for synchronized login from a phone number. makeUserToken encrypts
 * part of the number together with the site id. makeUserInfo fills a SynLogInfo from Config, a
 * masked nickname, a random code and the Wi‑Fi IP, then wraps it in a SynData envelope. It
 * serializes that with Gson and overwrites a JSON file under the app's external files directory.
 * Both random-string helpers draw from one shared SecureRandom.
 */
package com.ixnevex.fc.usercenter.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.usercenter.entity.SynData;
import com.ixnevex.fc.usercenter.entity.SynLogInfo;
import com.pelnelix.ventures.devkit.common.AESUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>包名：com.ixnevex.fc.usercenter.utils</p>
 * <p>说明：
 * <p>由客户端生成同步登录所用的用户信息
 */
public class SynLoginUtils {
    private static final String AES_KEY = "AES_KEY_16_CHARS";
    private static String randomString = "abcdefghijklmnopqrstuvwxyz";
    private static String randomString2 = "1234567890ABCDEFGFIJKLMNOPQRSTUVWXYZ";
    /**
     * Eleven digits in all: a 1, then a digit from 3 to 9, then nine more; 13812345678 matches,
     * 12812345678 does not.
     */
    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    private static final Pattern PHONE_PATTERN = Pattern.compile(PHONE_REGEX);
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * substring(1) drops the first character before the site id is appended, so an empty or null
     * phone throws; the fixed FCNEW suffix follows the hex ciphertext.
     */
    public static String makeUserToken(String phone) {
        return AESUtils.encrypt2HexStr(AES_KEY, phone.substring(1) + Config.getInstance().getSiteId()) + "FCNEW";
    }

    public interface MakeInfoCallBack {
       void onSuccess(String path , SynLogInfo info);
    }


    /**
     * 制作Info文件 覆盖掉原来的文件
     *
     * @param phone    帐号
     *
     */
    public static void makeUserInfo(String phone , Context context , MakeInfoCallBack callBack) {
        // One member id fills id, channel_member_id and member_id, and one random code fills both
        // code fields.
        String member_id = Config.getInstance().getSiteId() + phone;
        String code = getRandomString2(32);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SynLogInfo synLogInfo = new SynLogInfo();
        synLogInfo.id = member_id;
        synLogInfo.channel_member_id = member_id;
        synLogInfo.member_id = member_id;
        synLogInfo.code = code;
        synLogInfo.member_code = code;
        // Keeps the first three characters and everything from index 7 on, so 13812345678 becomes
        // 138****5678; a phone shorter than seven characters throws here.
        synLogInfo.nickname = phone.substring(0 , 3)+"****"+phone.substring(7);
        synLogInfo.member_nickname = phone.substring(0 , 3)+"****"+phone.substring(7);
        synLogInfo.member_real_name = phone.substring(0 , 3)+"****"+phone.substring(7);
        synLogInfo.site_id = Config.getInstance().getSiteId();
        synLogInfo.site_code = Config.getInstance().getSiteCode();
        synLogInfo.site_access_key = Config.getInstance().getAccessKkey();
        synLogInfo.mobile = phone;
        synLogInfo.create_time = sdf.format(new Date());
        synLogInfo.ip = getLocalIPAddress(context);
        PackageManager pm = context.getPackageManager();
        // If the package lookup fails, appname stays unset and the rest of the record is still
        // written.
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName() , 0);
            synLogInfo.appname = context.getResources().getString(ai.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The .ixnevex folder has to exist before userInfo.json can be created inside it.
        File file = new File(getFilePath(context)+"/.ixnevex/");
        if (!file.exists()){
            file.mkdirs();
        }
        //封装数据结构
        SynData synData = new SynData();
        synData.code = 200 ;
        synData.data = synLogInfo;
        synData.msg = "success";
        synData.tmencrypt = 0 ;
        // Seconds since the epoch, unlike create_time, which is a formatted local date string.
        synData.tmtime = System.currentTimeMillis()/1000;
        synData.tmcode = 1;

        //使用Gson转换结构体
        String content = new Gson().toJson(synData);
        File infoFile = new File(getFilePath(context)+"/.ixnevex/userInfo.json");
        // saveText only prints its errors, so onSuccess is reached even when the file could not be
        // written.
        saveText(infoFile , content);
        callBack.onSuccess(infoFile.getAbsolutePath() , synLogInfo);

    }


    private static int getRandom(int count) {
        return RANDOM.nextInt(count);
    }

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder();
        int len = randomString.length();
        // Each character is drawn independently, so repeats are possible, and a length of 0 gives
        // an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(randomString.charAt(getRandom(len)));
        }
        return sb.toString();
    }

    public static String getRandomString2(int length) {
        StringBuilder sb = new StringBuilder();
        int len = randomString2.length();
        for (int i = 0; i < length; i++) {
            sb.append(randomString2.charAt(getRandom(len)));
        }
        return sb.toString();
    }

    public static String getLocalIPAddress(Context mContext) {
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intIP2StringIP(ipAddress);
        return ip;
    }

    private static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +

                ((ip >> 8) & 0xFF) + "." +

                ((ip >> 16) & 0xFF) + "." +

                (ip >> 24 & 0xFF);
    }

    private static String getFilePath(Context context) {
        File file = context.getExternalFilesDir(null);
        return file.getPath();
    }

    public static void saveText(File file, String info) {
        try {
            // createNewFile leaves an existing file as it is, but FileOutputStream truncates it,
            // so old content is replaced rather than appended to.
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(info.getBytes());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查手机号的正则
     */
    public static boolean isValidPhoneNumber(String phone) {
        if (phone == null || phone.isEmpty()) {
            return false;
        }

        // matches() needs the whole string to fit the pattern, so surrounding spaces or a country
        // prefix make it fail.
        Matcher matcher = PHONE_PATTERN.matcher(phone);
        return matcher.matches();
    }

}
