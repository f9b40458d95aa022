/*
 * Keeps one MQTT connection to a course's broker alive and relays its messages through EventBus. A
 * bound client passes the course through MyBinder.setData, which stores it, connects, and starts a
 * one-thread scheduler. After 20 seconds and then every 10, the scheduler posts a check to the
 * main-thread Handler. That check connects if no client exists, or reconnects if the client has
 * dropped. Each connect subscribes to the course room's topic. Incoming payloads are parsed as
 * protobuf MqMsg and posted on EventBus, MyBinder.deliveryMessage publishes the other way, and
 * onDestroy unsubscribes, disconnects and closes.
 */
package com.solbeLio.schoolTeacherLive.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.ExtensionRegistryLite;
import com.solbeLio.schoolTeacherLive.base.event.MqttBaseEvent;
import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;
import com.solbeLio.schoolTeacherLive.base.utils.TLog;
import com.solbeLio.schoolTeacherLive.mqtt.MqttMsg;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MQTT长连接服务
 */
public class MQTTService extends Service implements MqttCallback {

	/**
	 * Handler what-code for the periodic connection check posted by the scheduler.
	 */
	private static final int MSG_CHECK_MQTT = 1000;
	private static final int MQTT_MSG_TYPE = 1;
	/**
	 * Built by connect on a worker thread and read from the Handler, Paho callback and binder
	 * threads; it stays null if building the client threw.
	 */
	private MqttClient mqttClient;
	private MqttConnectOptions options;
	private ScheduledExecutorService scheduleThread;
	/**
	 * Set only by setData; connect reads ActChannel as the broker URI and signTopic reads Room, so
	 * both assume it is non-null.
	 */
	private Live_getResourceEn.CourseEn mCourseEn;
	/**
	 * Remembered so onDestroy unsubscribes exactly the topic signTopic subscribed.
	 */
	private String mCurCourseTopic;

	/**
	 * Created with the default constructor on the service's thread, so checks run one at a time on
	 * the main looper.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_CHECK_MQTT:
					// An existing but dropped client is reused; with no client yet, for example
					// because the first connect failed before creating it, a fresh one is built.
					if (mqttClient != null) {
						if (!mqttClient.isConnected()) {
							reconnect();
						}
					} else {
						connect();
					}
					break;
				default:
					break;
			}
		}
	};

	public MQTTService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new MyBinder();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MqttBaseEvent mqttBaseEvent) {

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The guard avoids registering twice, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}


	/**
	 * 连接mqtt地址
	 */
	private synchronized void connect() {
		// Only starting the thread is synchronized; the blocking connect (up to the 10 second
		// timeout) runs off the main thread.
		TLog.log("111", "开始连接mqtt服务");
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Random client id between 0 and 999998.
					String mattId = String.valueOf(new Random().nextInt(999999));
					if (!mCourseEn.ActChannel.contains("tcp://")) {
						mCourseEn.ActChannel = "tcp://" + mCourseEn.ActChannel;
					}
					mqttClient = new MqttClient(mCourseEn.ActChannel, mattId, new MemoryPersistence());
					if (mqttClient != null) {
						options = new MqttConnectOptions();
						// With a clean session the broker drops subscriptions on disconnect, which
						// is why every connect and reconnect calls signTopic again.
						options.setCleanSession(true);
						options.setConnectionTimeout(10);

						// The callback is set before connect so connectionLost and messageArrived
						// reach this service from the first moment.
						mqttClient.setCallback(MQTTService.this);
						mqttClient.connect(options);
						signTopic();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * 重连mqtt
	 */
	private synchronized void reconnect() {
		TLog.log("123", "开始重连mqtt服务");
		// Does nothing until setData has stored a course, and it reuses the existing client and
		// options.
		if (mCourseEn != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					if (mqttClient != null) {
						try {
							if (options == null) {
								options = new MqttConnectOptions();
								options.setCleanSession(true);
								options.setConnectionTimeout(10);
							}
							// Failures are printed and swallowed; the Handler's 10-second check
							// retries later.
							mqttClient.connect(options);
							signTopic();
						} catch (MqttSecurityException e) {
							e.printStackTrace();
						} catch (MqttException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			}).start();
		}
	}

	@Override
	public void onDestroy() {
		try {
			TLog.log("111", "mqtt服务 onDestroy");

			EventBus.getDefault().unregister(this);
			// Stops the periodic check before teardown so it cannot trigger a reconnect on a
			// client being closed.
			if (scheduleThread != null) {
				scheduleThread.shutdown();
			}
			if (mqttClient != null) {
				// Any failure is caught inside unSignTopic, so disconnect and close still run.
				unSignTopic();
				if (mqttClient.isConnected()) {
					// A quiesce time of 0 disconnects without waiting for in-flight work.
					mqttClient.disconnect(0);
				}
				mqttClient.close();
			}
		} catch (MqttException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void connectionLost(Throwable arg0) {
		TLog.log("111", "mqtt服务 connectionLost");

		// Called on a Paho thread; reconnect does its work on a new thread.
		reconnect();
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken arg0) {
		TLog.log("111", "mqtt服务 deliveryComplete");
	}

	@Override
	public void messageArrived(String topic, MqttMessage message)
			throws Exception {
		TLog.log("111", "mqtt服务 messageArrived");

		if (message != null) {
			try {
				// Parsed with an empty extension registry; a malformed payload throws, is printed,
				// and the message is dropped.
				MqttMsg.MqMsg msg = MqttMsg.MqMsg.parseFrom(message.getPayload(), ExtensionRegistryLite.getEmptyRegistry());
				// Posted from the Paho callback thread; each subscriber's ThreadMode decides where
				// it runs.
				EventBus.getDefault().post(msg);
				TLog.log("111", "msg type = " + msg.getActionType() + ", body = " + msg.getBoby());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 订阅课程
	 */
	private void signTopic() {
		try {
			if (mqttClient != null) {
				// Topic is "TV_" plus the room, e.g. Room 12 gives "TV_12", subscribed at QoS 0
				// (at most once).
				mCurCourseTopic = "TV_" + mCourseEn.Room;
				TLog.log("111", "MQTTService 订阅 " + mCurCourseTopic);
				mqttClient.subscribe(mCurCourseTopic, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//取消订阅
	private void unSignTopic() {
		try {
			if (mqttClient != null) {
				TLog.log("111", "MQTTService 取消订阅 " + mCurCourseTopic);
				mqttClient.unsubscribe(mCurCourseTopic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//服务绑定回调
	public class MyBinder extends Binder {

		/**
		 * 设置服务参数
		 */
		public void setData(Live_getResourceEn.CourseEn courseEn) {
			TLog.log("111", "setData");

			// A null course or an empty channel returns early, so no scheduler starts and no
			// connection is made.
			if (courseEn == null || TextUtils.isEmpty(courseEn.ActChannel)) {
				return;
			}

			mCourseEn = courseEn;

			// The check only posts to the Handler, so connect and reconnect are always triggered
			// from the main looper.
			scheduleThread = Executors.newScheduledThreadPool(1);
			scheduleThread.scheduleAtFixedRate(new Runnable() {

				@Override
				public void run() {

					mHandler.sendEmptyMessage(MSG_CHECK_MQTT);
				}
			}, 20, 10, TimeUnit.SECONDS);

			// Immediate first attempt; the scheduled check is the fallback if it fails.
			connect();
		}

		/**
		 * 发送数据
		 * @param topic
		 * @param msgType
		 * @param msg
		 */
		public void deliveryMessage(String topic, int msgType, String msg) {
			try {
				// When not connected the message is silently dropped, with nothing queued.
				if (mqttClient != null && mqttClient.isConnected()) {
					MqttTopic mqttTopic = mqttClient.getTopic(topic);

					// Wraps the type and text in the same MqMsg format that messageArrived parses.
					MqttMsg.MqMsg.Builder msgBuilder = MqttMsg.MqMsg.newBuilder();
					msgBuilder.setActionType(msgType);
					msgBuilder.setBoby(msg);

					MqttMsg.MqMsg mqMsg = msgBuilder.build();

					MqttMessage message = new MqttMessage(mqMsg.toByteArray());

					message.setQos(0);

					mqttTopic.publish(message);
				}
			} catch (MqttException e) {
				e.printStackTrace();
			}

		}
	}
}
