/*
 * Turns a failed network call into one line of text for the user by checking the exception type in
 * a fixed order. A null or unmatched throwable falls through to the last, default text.
 */
package com.ixnevex.matrixnum.network;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/*
网络请求错误信息的统一处理
 */
public class NetDataUtil {

    public static String getMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return throwable.getMessage();
        } else if (throwable instanceof DataException) {
            // Reads the text through getErrorMsg; the response converter builds this exception
            // from the server's code and message.
            return ((DataException) throwable).getErrorMsg();
        } else if (throwable instanceof SocketTimeoutException) {
            return "连接超时";
        } else if (throwable instanceof ConnectException) {
            return "连接失败";
        } else if (throwable instanceof JsonSyntaxException || throwable instanceof UnsupportedOperationException) {
            return "数据异常";
        }
        return "网络开小差了";
    }
}
