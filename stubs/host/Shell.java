// The start: a shell standing in for the phone's screen and fingers. It starts the stand-in school
// server, launches the app's launcher activity in Robolectric, then reads one command a line from
// standard input (or the file given) and prints what the screen shows after each.
package stubs.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Shell {

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("shell.script", args[0]);
        }
        Result r = JUnitCore.runClasses(Shell.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String script = System.getProperty("shell.script");
        InputStream in = script == null ? System.in : new FileInputStream(script);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Phone phone = new Phone();
        phone.launch();
        System.out.print(phone.screen());
        System.out.println("> ready");
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "quit":
                        return;
                    case "screen":
                        break;
                    case "type":
                        phone.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "click":
                        phone.click(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                        break;
                    case "tap":
                        phone.tap(line.substring(3).trim());
                        break;
                    case "item":
                        phone.item(w[1], Integer.parseInt(w[2]));
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "open":
                        phone.open(Intents.parse(org.robolectric.RuntimeEnvironment.getApplication(), line.substring(4).trim()));
                        break;
                    case "sms":
                        System.out.println("SMS to " + w[1] + ": " + phone.sms(w[1]));
                        continue;
                    case "photo":
                        System.out.println("saved " + Photos.save(w[1]));
                        continue;
                    case "js":
                        Web.js(phone, w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "link":
                        Web.link(phone, w[1]);
                        break;
                    case "swipe":
                        RowSwipe.left(phone, w[1], Integer.parseInt(w[2]));
                        break;
                    case "date":
                        DatePick.set(phone, w[1]);
                        break;
                    case "scroll":
                        Scroll.to(phone, w[1], Integer.parseInt(w[2]));
                        break;
                    case "camera":
                        System.out.println("lens: " + Lens.supply(phone, w.length > 1 ? w[1] : "work"));
                        continue;
                    case "pull":
                        Swipe.pull(phone, w[1]);
                        break;
                    case "more":
                        Swipe.more(phone, w[1]);
                        break;
                    case "qr":
                        Scanner.qr(phone, line.substring(2).trim());
                        break;
                    case "tvqr": {
                        String[] f = line.split("\\s+");
                        Scanner.qr(phone, Scanner.tvText(f[1], f[2], f[3], f[4]));
                        break;
                    }
                    case "bt":
                        if (w[1].equals("on") || w[1].equals("off")) {
                            Scanner.bluetooth(phone, w[1].equals("on"));
                        } else if (!Scanner.bt(phone, w[1], w[2])) {
                            System.out.println("(Bluetooth is not discovering: nothing found)");
                        }
                        break;
                    case "location":
                        Scanner.location(phone, Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                        break;
                    case "im":
                        Im.im(phone, line.split("\\s+", 5));
                        break;
                    case "notification":
                        Im.tapLatest(phone);
                        break;
                    case "notifications":
                        Im.list(phone);
                        break;
                    case "im-kick":
                        Im.kick(phone, w[1]);
                        break;
                    case "approve":
                        Im.approve(phone, w[1]);
                        break;
                    default:
                        System.out.println("unknown command: " + w[0]);
                        continue;
                }
                System.out.print(phone.screen());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}
