/*
 * Static helpers for login, server-list download and the soft keyboard. Each network helper
 * reports failure through its return value and appends a message to a caller-supplied StringBuffer
 * instead of throwing.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.network.HttpApi;

import java.net.URLEncoder;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Utils {

    public static String getMyAppDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/cache/";
    }

    /**
     * Returns true and appends the response to result; on any exception returns false and appends
     * the exception text if errInfo is non-null.
     */
    public static boolean DownloadServers(String username, StringBuffer  result,   StringBuffer errInfo) {
        boolean bRet = true;
        try {

            // String.valueOf turns a null username into the text "null" before encoding; for
            // example "a b" is sent as "a+b".
            String szServerInfoURL =  RestURL.Request_ServerInfo_Url + URLEncoder.encode(String.valueOf(username), "UTF-8");
            String response = HttpApi.sendRequest(szServerInfoURL, null);

            if(result == null)
                result = new StringBuffer("");

            result.append(response);

        } catch (Exception ex) {
            bRet = false;
            if (errInfo != null) errInfo.append(ex.toString());
        }
        return bRet;
    }

    /**
     * Returns true only when the body equals "correct", ignoring case; every other outcome appends
     * a reason to logresult, which must be non-null.
     */
    public static Boolean Login_by(String username, String password, StringBuffer logresult) {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpPost httppost = new HttpPost(RestURL.Request_Auth_Url);
            httppost.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("username", String.valueOf(username)),
                    new BasicNameValuePair("password", String.valueOf(password))), "UTF-8"));

            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            if(entity == null){
                logresult.append("Bad request!");
                return false;
            }else{
                String responsedata = EntityUtils.toString(entity);

                Log.v("RES:", responsedata);
                if(responsedata.equalsIgnoreCase("correct"))
                    return true;
                else {
                    logresult.append("The authenticate info is not correct!");
                    return false;
                }
            }
        } catch (Exception e) {
            logresult.append(e.getLocalizedMessage());

            return false;
        } finally {
            // Runs on every path, including early returns and exceptions, so the client's
            // connections are released.
            httpclient.getConnectionManager().shutdown();
        }
    }


    public static void hideKeyboard(Activity activity){
        InputMethodManager iMM = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();

        // With no focused view there is no window token, so the call is skipped.
        if(v != null)
            //다른데를 터치하였을 때 keyboard 를 없앤다.
            iMM.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(View view) {
        InputMethodManager iMM = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        iMM.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Flag 0, unlike HIDE_NOT_ALWAYS above, also hides a keyboard that was forced open.
     */
    public static void hideKeyboard(View view){
        InputMethodManager iMM = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        iMM.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
