// Gluon Charm Down 的 iOS 网页插件的替身：只有接口，桌面上没有实现
package com.gluonhq.charm.down.plugins;

import javafx.scene.Parent;

public interface WKWebViewService {

	Parent openWebview(String url);

	String getContent();
}
