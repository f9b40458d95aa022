package com.solbeLio.schoolTeacherLive.main.configs;

/**
 * 设置配置
 * 
 */
public class MainConfigs {
	/**登录账号*/
	public static final String LOGIN_ACCOUNT = "login_account";
	/**登录密码*/
	public static final String LOGIN_PASSWORD = "login_password";
	/**设备绑定班级*/
	public static final String BIND_CLASSID = "bind_classid";
	/**设备绑定硬件id*/
	public static final String BIND_HARDWAREID = "bind_hardwareid";
	/**设备绑定学校*/
	public static final String BIND_SCHOOLID = "bind_schoolid";
	/**班级当前课程*/
	public static final String CLASS_COURSE = "class_course";

	
	/** 用于标识 course 是否读到 */
	public static long LIVE_CLOSE = -99999999;
	  
	/**已读Messagesid*/
	public static final String READ_STATUS = "read_status";

	/** 接入主页状态*/
	public static final int START_MAIN = 0;
	/** 未绑定设备*/
	public static final int WAIT_UNBIND = 1;
	/** 未绑定班级*/
	public static final int WAIT_BINDCALSS = 2;
	/** 等待信息刷新*/
	public static final int WAIT_COURSEINFO = 3;
	/** 暂无课程*/
	public static final int WAIT_NOCOURSE = 4;
 	/** 其他状态*/
	public static final int WAIT_OTHER = 5;
	/** 服务器未回应*/
	public static final int WAIT_NETWORK_ERROR = 6;


}
