package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.gui.App;

/**
 * Pref - Used to hold all the preference save & retrieve functions.
 */
@SuppressLint("CommitPrefEdits")
public class Pref {

    /**
     * Static Instance
     */
    private static Pref ShareIns;

    // Shared Preferences file.
    private final String CONFIG_FILE_NAME    = "account_config";  // Preferences File Name

    /**
     * Account settings preference identifier
     */
    private final String Account_Id	 	= "account_id";
    private final String Account_Password	 		= "account_password";
    private final String Account_Remember	 		= "account_remember";
    private final String Server_Id			= "server_id";
    private final String Show_Welcome	 	= "show_welcome";
    private final String IMSI	 			= "IMSI";
    private final String AccPremium 		= "AccPremium";
    /**
     *  VPN settings
     */
    private final String vpn_username	 		= "vpn_username";
    private final String vpn_password	 		= "vpn_password";
    private final String protocol_udp		= "protocol_udp";

    private final String Service_uuid = "service_mUUID";

    //SharedPreferences.  (Android.content)
    private SharedPreferences mPreference;

    //SharedPreferences.Editor.
    private SharedPreferences.Editor mEditor;

    /**
     * Function : Pref(Context app) :   Constructor
     * @param app Context reference.
     */
    public Pref(Context app) {
        mPreference = app.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mPreference.edit();
    }

    /**
     * Function : static Pref getShareIns() : Shared instance.
     * @return shared instance, created on first use.
     */
    public static Pref getShareIns(){
        if (ShareIns == null)  {
            ShareIns = new Pref(App.getAppContext());
        }
        return ShareIns;
    }

    /**
     * Function : SharedPreferences getPreference() - To get whole preference.
     * @return mPreference.
     */
    public SharedPreferences getPreference() {
        return mPreference;
    }

    /**
     * Function : void setAccountId(String id)  : Set Account Id.
     * @param id - User Account Id.
     */
    public void setAccountId(String id){
        mEditor = mPreference.edit();
        mEditor.putString(Account_Id, id);
        mEditor.commit();
    }

    /**
     * Function : String getAccountId : Get account Id.
     * @return String  - Account Id .
     */
    public String getAccountId() {return mPreference.getString( Account_Id, "");}

    /**
     * Function : void setAccountPassword(String password) : Set user account password.
     * @param password - User Account password
     */
    public void setAccountPassword(String password) {
        mEditor = mPreference.edit();
        mEditor.putString(Account_Password, password);
        mEditor.commit();
    }

    /**
     * Function : String getAccountPassword() : Get user account password.
     * @return String - User Password
     */
    public String getAccountPassword() { return mPreference.getString( Account_Password, "");  }

    /**
     * Function : void setAccountRemember(boolean remember) : Set user remember password.
     * @param remember - Whether to remember the password.
     */
    public void setAccountRemember(boolean remember){
        mEditor = mPreference.edit();
        mEditor.putBoolean(Account_Remember, remember);
        mEditor.commit();
    }

    /**
     * Function : boolean isAccountRemember() : Get user remember password.
     */
    public boolean isAccountRemember() {
        return mPreference.getBoolean(Account_Remember, false);
    }

    /**
     * Function : void setServerId(String id) : Set user Server ID.
     * @param id - User Server Id.
     */
    public void setServerId(String id) {
        mEditor = mPreference.edit();
        mEditor.putString(Server_Id, id);
        mEditor.commit();
    }

    /**
     * Function : String getServerId() : Get user Server ID.
     */
    public String getServerId() {
        return mPreference.getString(Server_Id, "");
    }

    /**
     * Function : void setIMSI(String) : Set IMSI.
     */
    public void setIMSI(String imsi) {
        mEditor = mPreference.edit();
        mEditor.putString(IMSI, imsi);
        mEditor.commit();
    }

    /**
     * Function : getIMSI() : IMSI.
     * @return IMSI.
     */
    public String getIMSI(){
        return  mPreference.getString(IMSI, "");
    }

    /**
     * Function : void setShowWelcome(Boolean show) : Set the wether show welcome or not.
     * @param : show - Boolean.
     */
    public void setShowWelcome(boolean show) {
        mEditor = mPreference.edit();
        mEditor.putBoolean(Show_Welcome, show);
        mEditor.commit();
    }

    /**
     * Function : Boolean getShowWelcome() : Get the wether show welcome or not.
     */
    public boolean getShowWelcome(){
        return mPreference.getBoolean(Show_Welcome, true);
    }



    /**
     * Function : public void setPremium(boolean premium)
     * @param premium -true or false.
     */
    public void setPremium(boolean premium) {
        mEditor = mPreference.edit();
        mEditor.putBoolean(AccPremium, premium);
        mEditor.commit();
    }

    /**
     * Function : public boolean getPremium()
     * @return boolean.
     */
    public boolean getPremium() {
        return mPreference.getBoolean(AccPremium, false);
    }

    /**
     * Function : public String getVPNUsername()
     * @return VPN Username.
     */
    public String getVPNUsername() {
        return mPreference.getString(vpn_username, "");
    }

    /**
     * Function : public void setVPNUsername(String username)
     * @param username
     */
    public void setVPNUsername(String username) {
        mEditor = mPreference.edit();
        mEditor.putString(vpn_username, username);
        mEditor.commit();
    }

    /**
     * Function : public String getVPNPassword()
     * @return VPN password.
     */
    public String getVPNPassword() {
        return mPreference.getString(vpn_password, "");
    }

    /**
     * Function : public void setVPNPassword(String password)
     * @param password
     */
    public void setVPNPassword(String password) {
        mEditor = mPreference.edit();
        mEditor.putString(vpn_password, password);
        mEditor.commit();
    }

    /**
     * Function : public void setProtocolUDP(boolean udp)
     * @param udp, it will be used for udp connection.
     */
    public void setProtocolUDP(boolean udp) {
        mEditor = mPreference.edit();
        mEditor.putBoolean(protocol_udp, udp);
        mEditor.commit();
    }

    /**
     * Function : public boolean isProtocolUDP()
     * @return udp or tcp protocol.
     */
    public boolean isProtocolUDP() {
        return mPreference.getBoolean(protocol_udp, false);
    }


    /**********************************
     *        Custom setting          *
     **********************************/

    /**
     * Function(String) : void setCustomString(String,String)
     * @param key - Key name.
     * @param value - String value.
     */
    public void setCustomString(String key, String value) {
        mEditor = mPreference.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }

    /**
     * Function(String) : String getCustomString(String,String)
     * @param key - Key name.
     * @param value - Default value.
     * @return stored value.
     */
    public String getCustomString(String key, String value) {
        return mPreference.getString(key, value);
    }

    /**
     * Function(Long) : void setCustomLong(String,Long)
     * @param key - Key name.
     * @param value - Long value.
     */
    public void setCustomLong(String key, Long value) {
        mEditor = mPreference.edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    /**
     * Function(Long) : Long getCustomLong(String,Long)
     * @param key - Key name.
     * @param value - Default value.
     * @return stored value.
     */
    public Long getCustomLong(String key, Long value) {
        return mPreference.getLong(key, value);
    }

    /**
     * Function(Boolean) : void setCustomBool(String,Boolean)
     * @param key - Key name.
     * @param value - Boolean value.
     */
    public void setCustomBool(String key, Boolean value) {
        mEditor = mPreference.edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    /**
     * Function(Boolean) : Boolean getCustomBool(String,Boolean)
     * @param key - Key name.
     * @param value - Default value.
     * @return stored value.
     */
    public Boolean getCustomBool(String key, Boolean value) {
        return mPreference.getBoolean(key, value);
    }

    /**
     * Function(String) : void removeAKey(String)
     * @param key - Key name.
     */
    public void removeAKey(String key) {
        mEditor = mPreference.edit();
        mEditor.remove(key);
        mEditor.commit();
    }

    /**
     * Function : void setServerAddress(String address)
     * @param address - String
     */
    public void setServerAddress(String address) {
        mEditor = mPreference.edit();
        mEditor.putString("server_address", address);
        mEditor.commit();
    }

    /**
     * Function : String getServerAddress()
     */
    public String getServerAddress() {
        return  mPreference.getString("server_address", "");
    }


    public void setServiceUUID(String uuid) {
        mEditor = mPreference.edit();
        mEditor.putString(Service_uuid, uuid);
        mEditor.commit();
    }
    public String getServiceUUID(){
        return mPreference.getString(Service_uuid, "");
    }

    public void setScreenOff(Boolean off) {
        mEditor = mPreference.edit();
        mEditor.putBoolean("screenoff", off);
        mEditor.commit();
    }

    public Boolean getScreenOff() {
        return  mPreference.getBoolean("screenoff", false);
    }

    public void setNetChangeReconnect(Boolean reconn) {
        mEditor = mPreference.edit();
        mEditor.putBoolean("netchangereconnect", reconn);
        mEditor.commit();
    }

    public Boolean getNetChangeReconnect() {
        return  mPreference.getBoolean("netchangereconnect", true);
    }
}
