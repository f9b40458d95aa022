package com.solbeLio.schoolTeacherLive.login.model;

import java.io.Serializable;

/**
 * 宝宝退出班级的返回，没有字段被读取
 */
public class Live_babyQuitClassEn implements Serializable {
}
