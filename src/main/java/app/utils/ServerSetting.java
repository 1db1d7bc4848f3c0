package app.utils;

/**
 * ServerSetting - This class is a data structure to manage all informations of server.
 */
public class ServerSetting {
    public String Address;
    public String Port;
    public String Proto;


    public ServerSetting() {
        super();
        this.Address ="";
        this.Port = "";
        this.Proto = "";
    }
}
