// Stand-in for ShareSDK (cn.sharesdk.framework): gives a Platform for any name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
