/*
 * Checks MQTTService's link to a TV over a local MQTT broker. startBroker launches mosquitto with
 * a temporary config only when nothing listens on port 18830, and stopBroker stops only a process
 * it launched. Before each test the service is created and bound and handed a course that names
 * the broker and a fresh room, and a separate paho client stands in for the TV. The tests exchange
 * protobuf MqMsg payloads on the room's topics: TV_<room> from TV to app, where the service posts
 * them on EventBus, and APP_<room> from app to TV. Both tests retry for up to ten seconds, since
 * the service may not have connected yet.
 */
package com.solbeLio.schoolTeacherLive.service;

import android.content.Intent;

import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;
import com.solbeLio.schoolTeacherLive.mqtt.MqttMsg;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The TV channel. A component binds MQTTService and hands it a course whose ActChannel is the
 * broker (mosquitto on 127.0.0.1:18830, started here when .ci/run has not started it).
 */
@RunWith(RobolectricTestRunner.class)
public class MQTTServiceTest {

    static final String BROKER = "127.0.0.1:18830";
    /**
     * Set only when this class started the broker, so a broker that was already running is left
     * alone.
     */
    static Process broker;

    /**
     * A per-instance room name keeps topics apart from earlier tests and other runs on the same
     * broker.
     */
    final String room = "R" + System.nanoTime();
    ServiceController<MQTTService> service;
    MQTTService.MyBinder binder;
    MqttClient tv;

    static boolean listening() {
        // A plain TCP connect tells whether anything accepts connections on the broker port; the
        // socket is closed at once.
        try (Socket s = new Socket("127.0.0.1", 18830)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @BeforeClass
    public static void startBroker() throws Exception {
        Path conf = Files.createTempFile("mosquitto", ".conf");
        // Listens on the loopback address only and accepts clients without credentials.
        Files.write(conf, "listener 18830 127.0.0.1\nallow_anonymous true\n".getBytes(StandardCharsets.UTF_8));
        for (String exe : new String[]{"mosquitto", "/usr/sbin/mosquitto"}) {
            try {
                // Tries each executable in turn but starts at most one: a process already started
                // here, or a port already in use, is kept as it is, and a missing executable
                // throws IOException so the next path is tried.
                broker = broker != null || listening() ? broker : new ProcessBuilder(exe, "-c", conf.toString()).redirectErrorStream(true)
                        .redirectOutput(new File("/dev/null")).start();
            } catch (IOException e) {
                // not on this path
            }
        }
        // Waits up to 100 × 100 ms, about ten seconds, for the port to open.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        assertTrue("no MQTT broker on 127.0.0.1:18830 (mosquitto)", listening());
    }

    @AfterClass
    public static void stopBroker() {
        // Null when an already running broker was used.
        if (broker != null) {
            broker.destroy();
        }
    }

    /** Another component binds the service and sets the course: the service connects and subscribes. */
    @Before
    public void bind() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MQTTService.class);
        service = Robolectric.buildService(MQTTService.class, intent).create();
        // onBind is called directly and returns the binder that a bound component would get.
        binder = (MQTTService.MyBinder) service.get().onBind(intent);
        Live_getResourceEn.CourseEn course = new Live_getResourceEn.CourseEn();
        course.ActChannel = BROKER;
        course.Room = room;
        // Setting the course is what gives the service its broker address and room.
        binder.setData(course);
        // A broker drops an earlier client with the same id, so the TV's id includes the room.
        tv = new MqttClient("tcp://" + BROKER, "tv-" + room, new MemoryPersistence());
        tv.connect();
    }

    @After
    public void unbind() throws Exception {
        service.destroy();
        tv.disconnect();
    }

    public static class TvMessages {
        /**
         * Filled by EventBus delivery and read by polling with a timeout from the test thread.
         */
        final BlockingQueue<MqttMsg.MqMsg> got = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(MqttMsg.MqMsg msg) {
            got.add(msg);
        }
    }

    @Test
    public void messageOnTheRoomsTopicIsPostedOnEventBus() throws Exception {
        TvMessages app = new TvMessages();
        EventBus.getDefault().register(app);
        // ActionType 3 with body 开始上课, serialized as the protobuf MqMsg that the service parses.
        byte[] payload = MqttMsg.MqMsg.newBuilder().setActionType(3).setBoby("开始上课").build().toByteArray();
        MqttMsg.MqMsg got = null;
        // published until the service has connected and subscribed
        for (int i = 0; i < 50 && got == null; i++) {
            tv.publish("TV_" + room, new MqttMessage(payload));
            got = app.got.poll(200, TimeUnit.MILLISECONDS);
        }
        EventBus.getDefault().unregister(app);
        assertNotNull("no MqMsg posted", got);
        assertEquals("3 开始上课", got.getActionType() + " " + got.getBoby());
    }

    @Test
    public void deliveredMessageReachesASubscriberIntact() throws Exception {
        BlockingQueue<MqttMessage> received = new LinkedBlockingQueue<>();
        // The TV side listens on the app-to-TV topic before the service sends anything.
        tv.subscribe("APP_" + room, (topic, message) -> received.add(message));
        MqttMessage got = null;
        // delivered once the service has connected
        for (int i = 0; i < 50 && got == null; i++) {
            binder.deliveryMessage("APP_" + room, 5, "老师已就位");
            got = received.poll(200, TimeUnit.MILLISECONDS);
        }
        assertNotNull("nothing delivered", got);
        // The received bytes must parse back into the same action type and body.
        MqttMsg.MqMsg msg = MqttMsg.MqMsg.parseFrom(got.getPayload());
        assertEquals("5 老师已就位", msg.getActionType() + " " + msg.getBoby());
    }
}
