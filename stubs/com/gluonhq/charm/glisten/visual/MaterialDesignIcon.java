// Gluon Glisten 的 MaterialDesignIcon 的替身：以字符代替图标字体
package com.gluonhq.charm.glisten.visual;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

/**
 * Only six icons here, unlike Glisten's far larger enum.
 */
public enum MaterialDesignIcon {

	KEYBOARD_ARROW_LEFT("◀"),
	KEYBOARD_ARROW_RIGHT("▶"),
	KEYBOARD_ARROW_UP("▲"),
	KEYBOARD_ARROW_DOWN("▼"),
	DONE("✔"),
	SETTINGS("⚙");

	private final String glyph;

	MaterialDesignIcon(String glyph) {
		this.glyph = glyph;
	}

	public Button button() {
		return new Button(glyph);
	}

	public Button button(EventHandler<ActionEvent> handler) {
		Button button = button();
		button.setOnAction(handler);
		return button;
	}
}
