// Gluon Glisten 的 SidePopupView 的替身：窗口一侧的面板，点击面板外即隐藏
package com.gluonhq.charm.glisten.layout.layer;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

public class SidePopupView extends BorderPane {

	private EventHandler<Event> onShowing;

	public SidePopupView(Node content, Side side, Boolean modal) {
		switch (side) {
			case LEFT: setLeft(content); break;
			case TOP: setTop(content); break;
			case BOTTOM: setBottom(content); break;
			default: setRight(content);
		}
		// 模态时挡住下面的视图
		setPickOnBounds(modal);
		setOnMouseClicked(event -> {
			if (event.getTarget() == this) {
				hide();
			}
		});
		setVisible(false);
	}

	public void setOnShowing(EventHandler<Event> onShowing) {
		this.onShowing = onShowing;
	}

	public void show() {
		if (onShowing != null) {
			onShowing.handle(new Event(Event.ANY));
		}
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}
}
