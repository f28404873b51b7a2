/*
 * Reports the device's connection state by querying ConnectivityManager, WifiManager,
 * LocationManager and java.net.NetworkInterface, and formats addresses and MAC bytes as text.
 * getNetworkData gathers several of the other methods into one multi-line report, and
 * getConnectivityStatus feeds the string and boolean variants below it. No state is kept between
 * calls; each method asks the system services afresh. Most methods catch failures, print the stack
 * trace and return null, an empty string or false instead of throwing, so callers must handle
 * those fallbacks.
 */
package com.av.ol.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.av.ol.common.annotations.NetworkConnectionType;
import com.av.ol.common.models.holders.models.ModelMacAddress;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class CommonNetworkUtils {
    /**
     * Holds the same string as the platform's connectivity-change broadcast action, so it can go
     * into an IntentFilter for a receiver.
     */
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Holds the same string as the platform's Wi-Fi state-changed broadcast action.
     */
    public static final String WIFI_STATE_ACTION = "android.net.wifi.WIFI_STATE_CHANGED";

    /**
     * Each line reads "label - value". The MAC comes from the no-argument getWifiMacAddress, which
     * reads the wlan0 interface, and the IP comes from interface enumeration rather than DHCP. Any
     * exception thrown while assembling the text makes the whole result null.
     */
    public static String getNetworkData(Context context) {
        try {
            return "\nIs network available - " + (isNetworkAvailable(context) ? "Yes" : "No") +
                    "\nIs Wi-Fi enabled - " + (isWifiEnabled(context) ? "Yes" : "No") +
                    "\nAre Mobile Data enabled - " + (isMobileDataEnabled(context) ? "Yes" : "No") +
                    "\nIPv4 address - " + getWifiNetworkIpAddress() +
                    "\nWi-Fi SSID - " + getWifiSSID(context) +
                    "\nWi-Fi Gateway - " + getGatewayByWifi(context) +
                    "\nWi-Fi MAC address - " + getWifiMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        try {
            // A null context, a missing ConnectivityManager or no active network all give false.
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = null;
                if (cm != null) {
                    activeInfo = cm.getActiveNetworkInfo();
                }
                // A network that is still connecting counts as available, so true does not
                // guarantee that traffic can flow yet.
                return activeInfo != null && activeInfo.isConnectedOrConnecting();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the first IPv4 address found on an up, non-loopback interface, or "" when there is
     * none or enumeration throws. Any such interface counts, not only Wi-Fi.
     */
    public static String getWifiNetworkIpAddress() {
        try {
            // addresses of all active non-loopback interfaces, newest first
            LinkedList<InetAddress> addrs = new LinkedList<InetAddress>();
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();

                if ((intf.isUp()) && (!intf.isLoopback())) {
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        // addFirst reverses the enumeration order: with interfaces A then B, B's
                        // addresses are examined first, so the last enumerated interface holding
                        // an IPv4 address wins.
                        addrs.addFirst(enumIpAddr.nextElement());
                    }
                }
            }

            for (InetAddress addr : addrs) {
                if (!addr.isLoopbackAddress()) {
                    String sAddr = addr.getHostAddress();
                    boolean isIPv4 = sAddr.indexOf(':') < 0;

                    if (isIPv4) {
                        return sAddr;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for a null context or when any step throws, for example when the WifiManager
     * service is unavailable.
     */
    @SuppressLint("WifiManagerLeak")
    public static String getWifiSSID(Context context) {
        try {
        if (context != null) {
                WifiManager wifiManager =




                        (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                WifiInfo info =




                        wifiManager  .getConnectionInfo();
                // WifiInfo.getSSID wraps the name in double quotes when it decodes as UTF-8, so
                // callers comparing names may need to strip them.
                return info.getSSID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the address held by the Wi-Fi DHCP lease. A null context or an exception gives null,
     * while a missing WifiManager gives "".
     */
    @SuppressLint("WifiManagerLeak")
    public static String getIpAddressByWifi(Context context) {
        try {
            if (context != null) {
                final WifiManager wifiManager =
                        (WifiManager) context
                                .getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null)
                    return "";
                DhcpInfo wifiInfo = wifiManager.getDhcpInfo();
                return Formatter.formatIpAddress(wifiInfo.ipAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup and fallbacks as getIpAddressByWifi, but it returns the lease's gateway field.
     */
    @SuppressLint("WifiManagerLeak")
    public static String getGatewayByWifi(Context context) {
        try {
            if (context != null) {
                final WifiManager wifiManager =
                        (WifiManager) context
                                .getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null)
                    return "";
                DhcpInfo wifiInfo = wifiManager.getDhcpInfo();
                return Formatter.formatIpAddress(wifiInfo.gateway);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("WifiManagerLeak")
    public static String getNetMaskByWifi(Context context) {
        try {
            if (context != null) {
                final WifiManager wifiManager =
                        (WifiManager) context
                                .getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null)
                    return "";
                DhcpInfo wifiInfo = wifiManager.getDhcpInfo();
                return Formatter.formatIpAddress(wifiInfo.netmask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the DHCP server address. This method has no null-context branch, so a null context
     * reaches the catch and the result is null.
     */
    @SuppressLint("WifiManagerLeak")
    public static String getServerAddressByWifi(Context context) {
        try {
                final WifiManager wifiManager =
                        (WifiManager) context
                                .getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null)
                    return "";
                DhcpInfo wifiInfo = wifiManager.getDhcpInfo();
                return Formatter.formatIpAddress(wifiInfo.serverAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns what WifiInfo.getMacAddress reports for the current connection. It gives null for a
     * null context, a null WifiInfo or any exception. The no-argument overload reads the
     * interface's hardware address instead.
     */
    public static String getWifiMacAddress(Context context) {
        try {
            if (context != null) {
                final WifiManager wifiManager =

                        (WifiManager) context.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);

                final WifiInfo wifiInfo =
                        wifiManager.getConnectionInfo();

                if (wifiInfo != null) {

                    return wifiInfo.getMacAddress();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // reads the MAC address of the wlan0 interface directly
    public static String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            // Only an interface named wlan0, matched case-insensitively, is considered; if there
            // is none, the method returns "".
            for (NetworkInterface ntInterface : interfaces) {
                if (ntInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] byteMac =
                            ntInterface.getHardwareAddress();
                    if (byteMac == null) {
                        return "";
                    }
                    StringBuilder strMacAddr = new StringBuilder();
                    for (byte b : byteMac) {
                        // For a Byte argument, %X adds 256 to negative values, so (byte) 0xAB
                        // prints "AB". Each byte gets a trailing colon, giving for example
                        // "0A:1B:".
                        strMacAddr
                                .append(String.format("%02X:", b));
                    }
                    // Drops the final colon, so "0A:1B:" becomes "0A:1B". An empty hardware
                    // address skips this step and yields "".
                    if (strMacAddr.length() > 0) {
                        strMacAddr.deleteCharAt(strMacAddr.length() - 1);
                    }
                    return strMacAddr.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Maps the active network's legacy type to a NetworkConnectionType constant; any other type,
     * or no active network, gives TYPE_NOT_CONNECTED. The context and its ConnectivityManager are
     * used without null checks, so both must be present.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkConnectionType.TYPE_WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetworkConnectionType.TYPE_MOBILE;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NetworkConnectionType.TYPE_ETHERNET;
            }
        }
        return NetworkConnectionType.TYPE_NOT_CONNECTED;
    }

    /**
     * Turns the status into display text; "Unknown" applies only to a value that matches none of
     * the four constants.
     */
    public static String getConnectivityStatusAsString(Context context) {
        int connected = getConnectivityStatus(context);

        if (connected == NetworkConnectionType.TYPE_WIFI) {
            return "Wi-Fi";
        } else if (connected == NetworkConnectionType.TYPE_MOBILE) {
            return "Mobile Data";
        } else if (connected == NetworkConnectionType.TYPE_ETHERNET) {
            return "Ethernet";
        } else if (connected == NetworkConnectionType.TYPE_NOT_CONNECTED) {
            return "Not connected";
        }
        return "Unknown";
    }

    /**
     * True for Wi-Fi, mobile and Ethernet, the three types getConnectivityStatus recognises. Only
     * the type is checked, not whether that network is actually connected.
     */
    public static boolean isConnected(Context context) {

        int status = getConnectivityStatus(context);

        if (status == NetworkConnectionType.TYPE_WIFI) {
            //connected to wi-fi
            return true;
        } else if (status == NetworkConnectionType.TYPE_MOBILE) {
            //connected to mobile data
            return true;
        } else if (status == NetworkConnectionType.TYPE_ETHERNET) {
            //connected to ethernet
            return true;
        }
        return false;
    }

    /**
     * With a non-null name, uses the first interface whose name matches case-insensitively. With
     * null, it uses the very first enumerated interface, and the model gets a null name. Returns
     * null when no interface matches, when any step throws, or as soon as the chosen interface has
     * no hardware address.
     */
    public static ModelMacAddress getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface ntInterface : interfaces) {
                if (interfaceName != null) {
                    // Skipping non-matching names here means the body below runs at most once,
                    // because it always returns.
                    if (!ntInterface.getName().equalsIgnoreCase(interfaceName)) continue;
                }

                byte[] byteMac = ntInterface.getHardwareAddress();
                if (byteMac == null) {
                    return null;
                }
                StringBuilder strMacAddr = new StringBuilder();
                for (byte b : byteMac) {
                    strMacAddr.append(String.format("%02X:", b));
                }

                if (strMacAddr.length() > 0) {
                    strMacAddr.deleteCharAt(strMacAddr.length() - 1);
                }

                // The model records the requested name, not ntInterface.getName(), so its letter
                // case follows the argument.
                return new ModelMacAddress(interfaceName, strMacAddr.toString());
            }
        } catch (Exception ex) {
            // ignore
        }
        return null;
    }

    /**
     * Reports whether the location network provider is enabled, not whether there is data
     * connectivity. A null context or LocationManager gives false.
     */
    public static boolean isNetworkProviderEnabled(Context context) {
        if (context != null) {
            LocationManager lm =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (lm != null) {
                return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }
        return false;
    }

    /**
     * Reports the Wi-Fi radio switch, which can be on without a joined network; a null context or
     * WifiManager gives false.
     */
    public static boolean isWifiEnabled(Context context) {
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null) {
                return wifiManager.isWifiEnabled();
            }
        }
        return false;
    }

    public static Boolean isMobileDataEnabled(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    // Looks up getMobileDataEnabled on the runtime class of the
                    // ConnectivityManager. getDeclaredMethod finds only methods declared on that
                    // exact class, and setAccessible lets a non-public one be invoked.
                    Class<?> c = Class.forName(cm.getClass().getName());
                    Method m = c.getDeclaredMethod("getMobileDataEnabled");
                    m.setAccessible(true);
                    return (Boolean) m.invoke(cm);
                } catch (Exception e) {
                    // Any failure in lookup, access or invocation lands here, and the method falls
                    // back to false.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
