package cn.sharesdk.framework;

import android.graphics.Bitmap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform (WeChat sign-in and share are not rebuilt here). Both actions
 * need the WeChat client on the device; sign-in fills the platform's {@link PlatformDb}, and a share
 * checks its parameters. Results go to the listener at once.
 */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount() {
        db.fields.clear();
    }

    /** Signs in: the user id stays the same for this app, the token is new each time. */
    public void showUser(String account) {
        if (!clientInstalled()) {
            listener.onError(this, ACTION_USER_INFOR, new WechatClientNotExistException());
            return;
        }
        byte[] app = ShareSDK.context.getPackageName().getBytes();
        db.fields.put(PlatformDb.USER_ID, UUID.nameUUIDFromBytes(app).toString());
        db.fields.put(PlatformDb.TOKEN, UUID.randomUUID().toString());
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(db.fields));
    }

    public void share(ShareParams sp) {
        Throwable error = null;
        if (!clientInstalled()) {
            error = new WechatClientNotExistException();
        } else if (sp.shareType == 0) {
            error = new IllegalArgumentException(name + ": no share type set");
        } else if (sp.imagePath != null && !new File(sp.imagePath).isFile()) {
            error = new FileNotFoundException(sp.imagePath);
        }
        if (error != null) {
            listener.onError(this, ACTION_SHARE, error);
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    private boolean clientInstalled() {
        return WXAPIFactory.createWXAPI(ShareSDK.context, null).isWXAppInstalled();
    }

    /**
     * What a share sends; a share type of 0 means none was set. Only the type and the image path
     * are checked here, so the link's url, title and text and the other image sources are not kept.
     */
    public static class ShareParams {
        int shareType;
        String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setUrl(String url) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImageData(Bitmap imageData) {
        }
    }
}
