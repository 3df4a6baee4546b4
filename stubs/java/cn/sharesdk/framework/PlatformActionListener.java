// Stand-in for the ShareSDK framework (PlatformActionListener): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Hears how a share on a platform ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
