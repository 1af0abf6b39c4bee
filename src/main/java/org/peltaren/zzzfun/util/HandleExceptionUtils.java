/*
 * Maps a Throwable to a Chinese user-facing message, first by exception type and then, for HTTP
 * and connection failures, by whether the network is available.
 */
package org.peltaren.zzzfun.util;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class HandleExceptionUtils {
    public static String  getErrorMsg(Throwable e){
        if(e == null){
            return "未知错误";
        }

        //网络问题：网络操作错误、数据异常、服务器异常
        if (e instanceof HttpException) {
            // HTTP and connection errors get their own message only while the network is
            // available; otherwise they fall through to the final network-configuration message.
            // For example, an UnknownHostException while offline returns 请检查您的网络配置.
            if (NetworkUtils.isNetworkAvailable(Utils.getContext())) {
                return "服务器连接异常";
            }
        } else if (e instanceof JSONException
                   || e instanceof JsonParseException
                   || e instanceof ParseException) {
            return "数据处理异常";
        } else if (e instanceof ConnectException
                   || e instanceof SocketTimeoutException
                   || e instanceof UnknownHostException) {
            if (NetworkUtils.isNetworkAvailable(Utils.getContext())) {
                return "连接超时";
            }
        } else {
            // Any other exception returns its own message, or 未知错误 when StringUtils reports that
            // message empty.
            if(StringUtils.INSTANCE.isEmpty(e.getMessage())){
                return "未知错误";
            }else {
                return e.getMessage();
            }
        }
        // 网络不可用
        return "请检查您的网络配置";
    }
}
