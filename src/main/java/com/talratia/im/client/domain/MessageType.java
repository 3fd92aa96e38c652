/*
 * Integer codes for message kinds, grouped by range: the 1000s hold text-like messages, the 5000s
 * file-based media, the 6000s commands, 7000 deletion, and single codes for login (2001), history
 * (4001) and heartbeat (3001). Keep new codes unique, because every constant shares one int space.
 */
package com.talratia.im.client.domain;

public class MessageType {

    public static final int MSG               = 1000;
    public static final int MSG_TXT           = 1001;
    public static final int MSG_LOCATION      = 1002;
    public static final int MSG_BACK          = 1008;
    public static final int MSG_OFF_LINE      = 1009;

    public static final int FILE              = 5000;
    public static final int MSG_IMAGE         = 5001;
    public static final int MSG_VIDEO         = 5002;
    public static final int MSG_VOICE         = 5003;
    public static final int MSG_FILE          = 5004;

    public static final int CMD               = 6000;
    public static final int CMD_ACTION        = 6001;

    public static final int MSG_DELETE        = 7000;

    public static final int CMD_LOGIN         = 2001;

    public static final int MSG_HISTORY       = 4001;
    public static final int HEART_IDEL        = 3001;


}
