// Gluon Glisten 的 ProgressBar 的替身：JavaFX 自己的进度条
package com.gluonhq.charm.glisten.control;

public class ProgressBar extends javafx.scene.control.ProgressBar {
}
