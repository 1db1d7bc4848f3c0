/*
 * Collects the REST endpoint URLs as static strings, most formed by appending a path to one base
 * URL.
 */
package app.utils;

// 각종 rest 요청 url들을 모두 이곳에 모은다.
public class RestURL {

    public static final String about_url = "https://www.vpnportal.example";

    //--------------client and server's updating data --------------
    public static  final String Request_WhatIsMyIpAddr_Url = "http://whatismyipaddress.com/";
    /**
     * A request.server.url system property overrides the base; it is read once at class load, and
     * the derived URLs below inherit it.
     */
    public static  final String Request_Server_Url = System.getProperty("request.server.url", "https://vpnportal.example/");

    public static  final String Request_Auth_Url = Request_Server_Url + "checkauth.php";
    public static  final String Request_ServerInfo_Url = Request_Server_Url + "user.php?username=";

    public static final String Request_Download_VPNInfo_Url= Request_Server_Url + "ovpnprofiles/";
    public static  String Request_Download_VPNInfo_Url_suffix = "_udp.ovpn";

    public static  final String XmlTag_ServerInfo = "ServerInfo";

}
