// Stand-in for ShareSDK (cn.sharesdk.framework): a share platform whose client app is never installed
// on this phone, so isClientValid() is false and share() reports an error to the listener.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        return false;
    }

    /**
     * params is ignored and onError runs at once on the calling thread before share returns,
     * whereas ShareSDK passes the parameters on to the platform to share.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable(name + " 客户端未安装"));
        }
    }

    public static class ShareParams {
        String title;
        String titleUrl;
        String text;
        String url;
        String imageUrl;
        String site;
        String siteUrl;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
