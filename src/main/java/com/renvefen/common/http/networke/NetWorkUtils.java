package com.renvefen.common.http.networke;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state of the device.
 */
public class NetWorkUtils {

    /** True when a network is connected. */
    public static boolean isConnectNet(Context context) {
        return getNetType(context) != -1;
    }

    /** The ConnectivityManager type of the connected network, or -1 when there is none. */
    public static int getNetType(Context context) {
        // A null context counts as no network instead of throwing.
        if (context == null) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or one that is not yet connected, both give -1, so isConnectNet is
        // false for them.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    /** The SIM's operator code (MCC+MNC), or 0 when there is no SIM. */
    public static int getSIMType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        // An empty or non-numeric operator string gives 0 instead of a NumberFormatException.
        // parseInt drops leading zeros.
        if (TextUtils.isEmpty(operator) || !TextUtils.isDigitsOnly(operator)) {
            return 0;
        }
        return Integer.parseInt(operator);
    }

    /** The device's first IPv4 address that is not loopback, or "" when it has none. */
    public static String obtainIP() {
        try {
            // Interfaces and addresses are taken in the order the platform lists them. The first
            // match wins, whatever interface it is on.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failing lookup, or a null interface list that Collections.list rejects, ends the
            // search with "".
            e.printStackTrace();
        }
        return "";
    }
}
