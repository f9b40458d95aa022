/*
 * Holds app-wide settings: a debug flag and a request base URL, both non-final, plus a topic
 * string and fixed integer codes for commands, courseware download states and subjects.
 */
package com.solbeLio.schoolTeacherLive.base.application;

public class Constant {

    public static boolean DEBUG=true;

    public static String REQUEST_URL = "http://api.example/";

    //云平台配置
    public static String MQTT_TOPIC = "";
    /**
     * Command codes run from 1 through 6, and 0 is not assigned to any command.
     */
    public static final int MQTT_CMD_ISLINE = 1;
    public static final int MQTT_CMD_GIF = 2;
    public static final int MQTT_CMD_MSG = 3;
    public static final int MQTT_CMD_SWITCH = 4;
    public static final int MQTT_CMD_PLAY_LOCAL = 5;
    public static final int MQTT_CMD_EXIT = 6;

    //标识课件是否已经下载完成
    public static final int MQTT_CLASS_COURSEWARE_NO_DOWNLOAD=0;
    /**
     * The three download states are numbered 0, 1 and 2 in that order.
     */
    public static final int MQTT_CLASS_COURSEWARE_DOWNLOADING=1;
    public static final int MQTT_CLASS_COURSEWARE_DOWNLOAD_COMPLETE=2;

    public static final int clientType = 1;
    public static final int rt = 2;

    //科目
    public static final int SUBJECT_ENGLISH = 94;
    public static final int SUBJECT_SIWEI = 97;
    public static final int SUBJECT_YISHU = 102;

}
