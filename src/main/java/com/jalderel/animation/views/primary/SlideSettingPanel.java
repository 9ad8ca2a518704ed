/*
 * Builds a right-side popup of slide controls: playback, adding and deleting slides,
 * press-and-hold voice recording, importing sound effects and background music from a local file
 * or a web page, and editing the slide duration and sub-animation repeat count. Each control
 * forwards its action to the SlideHandler taken from the PrimaryPresenter, and most of them then
 * hide the "SlideSetting" layer. The presenter, handler, scroll pane and canvas fields stay null
 * until attachPresenter runs, so it must be called before the popup is shown or any control is
 * used. Adding a slide opens a dialog whose arrow buttons nudge the scroll pane and rebuild a
 * half-size snapshot of the visible canvas region, which computeViewport measures and
 * createSnapshotView captures.
 */
package com.jalderel.animation.views.primary;

import ralvevex.AudioFiles;
import ralvevex.Resources;

import exceptions.MissingDocumentException;

import com.jalderel.animation.AnimationApplication;
import com.jalderel.animation.views.PrimaryPresenter;
import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.WKWebViewService;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.ProgressBar;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.sun.webkit.dom.HTMLElementImpl;

import slides.SlideHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.concurrent.Worker;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Rectangle2D;
import javafx.geometry.Side;
import javafx.scene.Parent;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.web.WebView;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

import org.w3c.dom.NodeList;

/**
 * Holds no state beyond the popup and the four presenter-supplied references; every control is
 * local to the constructor and reaches those fields through its lambdas.
 */
public final class SlideSettingPanel {

	/**
	 * Created once, at the end of the constructor, and returned unchanged by every getSidePopup
	 * call.
	 */
	private final SidePopupView sidePopup;
	
	/**
	 * Null until attachPresenter runs. The handlers below dereference these references when they
	 * fire, not when they are built, which is why construction succeeds before they are set.
	 */
	private PrimaryPresenter presenter;
	private SlideHandler slideHandler;
	private ScrollPane scrollPane;
	private AnchorPane canvas;
	
	/**
	 * Field initializers run before the constructor body, so the bundle is ready when the button
	 * labels below are looked up. A missing key makes getString throw, and the constructor fails.
	 */
	private ResourceBundle bundle = Resources.getBundle();
	
	/**
	 * Builds every control, wires its handler, stacks the controls in one vertical box and wraps
	 * that box in a right-side popup. Nothing here touches the slide handler until a control is
	 * used or the popup starts showing.
	 */
	public SlideSettingPanel() {
		
		/*
		 * 播放
		 */
		Image playSlideButtonImg = new Image(getClass().getResourceAsStream("/img/HSV.png"));  
		ImageView playSlideButtonIV = new ImageView(playSlideButtonImg);  
        // Each button icon is fitted to a 32 by 32 box, whatever the image's own size.
        playSlideButtonIV.setFitWidth(32);  
        playSlideButtonIV.setFitHeight(32);  
        Button playSlideButton = new Button(bundle.getString("button.playSlide.text"));
		playSlideButton.setMnemonicParsing(false);
		playSlideButton.setGraphic(playSlideButtonIV);
		// The three true flags are passed straight to playSlides. The layer is hidden only after
		// playback has been started, so the panel closes while the slides run.
		playSlideButton.setOnAction(event -> {
			// 开始动画回放
			slideHandler.playSlides(true, true, true);
			// 隐藏图层
			presenter.getApp().hideLayer("SlideSetting");
		});
		
		/*
		 * 停止回放
		 */
		Image stopPlayButtonImg = new Image(getClass().getResourceAsStream("/img/Stop.png"));
		ImageView stopPlayButtonIV = new ImageView(stopPlayButtonImg);
		stopPlayButtonIV.setFitWidth(32);
		stopPlayButtonIV.setFitHeight(32);
		Button stopPlayButton = new Button(bundle.getString("button.stopPlay.text"));
		stopPlayButton.setMnemonicParsing(false);
		stopPlayButton.setGraphic(stopPlayButtonIV);
		stopPlayButton.setOnAction(event -> {
			slideHandler.stopPlay();
			presenter.getApp().hideLayer("SlideSetting");
		});
		
		
		/*
		 * 添加页面
		 */
		Image addSlideButtonImg = new Image(getClass().getResourceAsStream("/img/Add.png"));
		ImageView addSlideButtonIV = new ImageView(addSlideButtonImg);
		addSlideButtonIV.setFitWidth(32);
		addSlideButtonIV.setFitHeight(32);
		Button addSlideButton = new Button(bundle.getString("button.adddSlideButton.text"));
		addSlideButton.setMnemonicParsing(false);
		addSlideButton.setGraphic(addSlideButtonIV);
		// Hides the panel first, then appends a slide, then blocks in showAndWait on a positioning
		// dialog until it is hidden. Because the snapshot is taken after addSlide, it shows the
		// canvas as it stands at that point.
		addSlideButton.setOnAction(event -> {
			// 隐藏图层
			presenter.getApp().hideLayer("SlideSetting");
			// 添加页面
			slideHandler.addSlide();
			
			Dialog dialog = new Dialog();
			Label label = new Label(bundle.getString("dialog.canvas.move"));
        	label.setStyle("-fx-font-family: 'Microsoft YaHei'; -fx-font-size: 12pt");
			dialog.setTitle(label);
			
			// box always holds exactly one preview; each arrow press clears it and adds a fresh
			// snapshot rather than updating the old image.
			ImageView view = createSnapshotView();
			HBox box = new HBox(view);
    		GridPane grid = new GridPane();
    		grid.setBackground(new Background(new BackgroundFill(Color.DARKGRAY, CornerRadii.EMPTY, Insets.EMPTY)));
    		grid.setPrefSize(100, 100);
    		// Three columns and three rows, each with a minimum of 10, a preferred size of 30 and
    		// a maximum of 30, form a small keypad inside the 100 by 100 grid.
    		ColumnConstraints col1 = new ColumnConstraints(10, 30, 30);
    		ColumnConstraints col2 = new ColumnConstraints(10, 30, 30);
    		ColumnConstraints col3 = new ColumnConstraints(10, 30, 30);
    		col1.setHgrow(Priority.SOMETIMES);
    		col2.setHgrow(Priority.SOMETIMES);
    		col3.setHgrow(Priority.SOMETIMES);
    		RowConstraints row1 = new RowConstraints(10, 30, 30);
    		RowConstraints row2 = new RowConstraints(10, 30, 30);
    		RowConstraints row3 = new RowConstraints(10, 30, 30);
    		row1.setVgrow(Priority.SOMETIMES);
    		row2.setVgrow(Priority.SOMETIMES);
    		row3.setVgrow(Priority.SOMETIMES);
    		grid.getColumnConstraints().addAll(col1, col2, col3);
    		grid.getRowConstraints().addAll(row1, row2, row3);
    		
    		// Each arrow moves one scroll value by 0.01 and only when the result stays within 0 to
    		// 1. For example, an hvalue of 0.995 plus 0.01 gives 1.005, so the press does nothing.
    		// This button raises hvalue and btnRight lowers it.
    		Button btnLeft = MaterialDesignIcon.KEYBOARD_ARROW_LEFT.button(ee -> {
    			if (scrollPane.getHvalue() + 0.01 <= 1d) {
    				scrollPane.setHvalue(scrollPane.getHvalue() + 0.01);
    				// moveTo receives the vertical value first and the horizontal value second.
    				// The preview is rebuilt only after the handler has been told the new
    				// position.
    				slideHandler.moveTo(scrollPane.getVvalue(), scrollPane.getHvalue());
    				box.getChildren().clear();
    			    box.getChildren().add(createSnapshotView());
    			}
    		});
    		Button btnRight = MaterialDesignIcon.KEYBOARD_ARROW_RIGHT.button(ee -> {
    			if (scrollPane.getHvalue() - 0.01 >= 0d) {
    				scrollPane.setHvalue(scrollPane.getHvalue() - 0.01);
    				slideHandler.moveTo(scrollPane.getVvalue(), scrollPane.getHvalue());
    				box.getChildren().clear();
    			    box.getChildren().add(createSnapshotView());
    			}    			
    		});
    		btnRight.setMnemonicParsing(false);
    		// Up raises vvalue and Down lowers it, with the same 0.01 step and the same 0 to 1
    		// guard.
    		Button btnUp = MaterialDesignIcon.KEYBOARD_ARROW_UP.button(ee -> {
    			if (scrollPane.getVvalue() + 0.01 <= 1d) {
    				scrollPane.setVvalue(scrollPane.getVvalue() + 0.01);
    				slideHandler.moveTo(scrollPane.getVvalue(), scrollPane.getHvalue());
    				box.getChildren().clear();
    			    box.getChildren().add(createSnapshotView());
    			}
    		});
    		Button btnDown = MaterialDesignIcon.KEYBOARD_ARROW_DOWN.button(ee -> {
    			if (scrollPane.getVvalue() - 0.01 >= 0d) {
    				scrollPane.setVvalue(scrollPane.getVvalue() - 0.01);
    				slideHandler.moveTo(scrollPane.getVvalue(), scrollPane.getHvalue());
    				box.getChildren().clear();
    			    box.getChildren().add(createSnapshotView());
    			}
    		});
    		// Unset grid indices default to 0, so Left sits at row 1 column 0, Up at row 0 column
    		// 1, Right at row 1 column 2 and Down at row 2 column 1. This forms a cross with an
    		// empty centre cell.
    		GridPane.setRowIndex(btnLeft, 1);
    		GridPane.setColumnIndex(btnUp, 1);
    		GridPane.setRowIndex(btnRight, 1);
    		GridPane.setColumnIndex(btnRight, 2);
    		GridPane.setRowIndex(btnDown, 2);
    		GridPane.setColumnIndex(btnDown, 1);
    		grid.getChildren().addAll(btnLeft, btnRight, btnUp, btnDown);
    		
			// The keypad sits above the preview in the dialog body.
			dialog.setContent(new VBox(grid, box));
			
			Button ok = new Button(bundle.getString("dialog.ok"));
			ok.setOnAction(e -> dialog.hide());
			dialog.getButtons().addAll(ok);
			// Blocks this handler until the dialog is hidden, which the OK button does.
			dialog.showAndWait();
		});
		
		/*
		 * 删除页面
		 */
		Image deleteSlideButtonImg = new Image(getClass().getResourceAsStream("/img/Delete32.png"));
		ImageView deleteSlideButtonIV = new ImageView(deleteSlideButtonImg);
		deleteSlideButtonIV.setFitWidth(32);
		deleteSlideButtonIV.setFitHeight(32);
		Button deleteSlideButton = new Button(bundle.getString("button.deleteSlideButton.text"));
		deleteSlideButton.setMnemonicParsing(false);
		deleteSlideButton.setGraphic(deleteSlideButtonIV);
		deleteSlideButton.setOnAction(event -> {
			slideHandler.deleteSlide();
			// 隐藏图层
			presenter.getApp().hideLayer("SlideSetting");  
		});
		
		/*
		 * 录音白板语音
		 */
		Image recordVoiceButtonImg = new Image(getClass().getResourceAsStream("/img/Recoder.png"));
		ImageView recordVoiceButtonIV = new ImageView(recordVoiceButtonImg);
		recordVoiceButtonIV.setFitWidth(32);
		recordVoiceButtonIV.setFitHeight(32);
		Button recordVoiceButton = new Button(bundle.getString("button.recordVoiceButton.text"));
		recordVoiceButton.setMnemonicParsing(false);
		recordVoiceButton.setGraphic(recordVoiceButtonIV);
		// Listens to the pressed state rather than onAction, so recording lasts while the button
		// is held. A change to true starts recording; a change to false stops it and closes the
		// panel. The listener fires only on value changes, so one press gives one start and one
		// stop.
		recordVoiceButton.pressedProperty().addListener((observable, wasPressed, pressed) -> {
		    if (pressed)
				slideHandler.startRecording();
		    else {
				slideHandler.stopRecording();
				// 隐藏图层
				presenter.getApp().hideLayer("SlideSetting");
		    }
		});
		
		
		Image soundButtonImg = new Image(getClass().getResourceAsStream("/img/Sound.png"));
		ImageView soundButtonIV = new ImageView(soundButtonImg);
		soundButtonIV.setFitWidth(32);
		soundButtonIV.setFitHeight(32);
		Button soundButton = new Button(bundle.getString("button.soundButton.text"));
		soundButton.setMnemonicParsing(false);
		soundButton.setGraphic(soundButtonIV);
		// Hides the panel, then offers a choice of sound-effect source in a dialog whose buttons
		// and content depend on the platform.
		soundButton.setOnAction(event -> {
			// 隐藏图层
			presenter.getApp().hideLayer("SlideSetting"); 
			// 选择语音导入源
			Dialog dialog = new Dialog(true);
			// The local-file option is added only on desktop.
			if (Platform.isDesktop()) {
				Button fileChoose = new Button(bundle.getString("dialog.audioselect.fromlocal"));
				fileChoose.setOnAction(e -> {
					FileChooser chooser = new FileChooser();
					chooser.setTitle(bundle.getString("dialog.imageselect.title"));
					// Browsing starts in the application's root directory, and only .wav and .mp3
					// names are listed.
					File defaultDirectory = new File(AnimationApplication.getRootDir().getAbsolutePath());
					chooser.setInitialDirectory(defaultDirectory);
					chooser.getExtensionFilters().addAll(
						new ExtensionFilter("Sound Files", "*.wav", "*.mp3")
					);
					// showOpenDialog returns null on cancel. A chosen file is first passed through
					// AudioFiles.resolveFile, and only a non-null result reaches addSoundEffect.
					// The dialog is hidden in every case, including cancel.
					File selectedFile = chooser.showOpenDialog(null);
					if (selectedFile != null) {		
						File localfile = AudioFiles.resolveFile(selectedFile);
						if (localfile != null) {
							slideHandler.addSoundEffect(localfile);
						}
					}
					dialog.hide();
				});
				dialog.getButtons().add(fileChoose);
			}
			
			// The web option is always added, but its action is wired only in the branches below
			// that create a web view. On iOS without a WKWebViewService it has no action, and the
			// dialog gets no content.
			Button webChoose = new Button(bundle.getString("dialog.audioselect.fromweb"));
			dialog.getButtons().add(webChoose);
			StackPane root = new StackPane();
			// On iOS the Gluon WKWebViewService supplies a native web view. Its page content is
			// read as a string, and AudioFiles.parseSource extracts the audio source from it.
			if (Platform.isIOS()) {
				Optional<WKWebViewService> wkwebviewOpt = Services.get(WKWebViewService.class);
				if (wkwebviewOpt.isPresent()) {			    
					WKWebViewService wkwebview = wkwebviewOpt.get();	
					Parent parent = wkwebview.openWebview("http://www.yisell.com");
			
					root.getChildren().add(parent);
					dialog.setContent(root);
					
					webChoose.setOnAction(e -> {
						String content = wkwebview.getContent();
						String audiosrc = AudioFiles.parseSource(content);
						// A null or blank source keeps the dialog open and shows a not-found
						// toast. A found source hides the dialog even when resolveFile returns
						// null and nothing is added.
						if (audiosrc != null && !audiosrc.trim().equals("")) {
							File webfile = AudioFiles.resolveFile(audiosrc);
							if (webfile != null) {
								slideHandler.addSoundEffect(webfile);
							}
							dialog.hide();
						} else {
							Toast toast = new Toast(bundle.getString("dialog.audioselect.notfound"));
							toast.show();
						}
					});
				} else {
					System.out.println("No WKWebViewService available");
				}
			} else {
				// On other platforms a JavaFX WebView loads the page, with a progress bar stacked
				// over it and bound to the load worker's progress.
				ProgressBar progress = new ProgressBar();
				WebView webView = new WebView();
				webView.getEngine().load("http://www.yisell.com");
				root.getChildren().addAll(webView, progress);
				dialog.setContent(root);
				
				progress.progressProperty().bind(webView.getEngine().getLoadWorker().progressProperty());
				// The bar is hidden only on SUCCEEDED; a failed or cancelled load leaves it
				// visible over the page.
				webView.getEngine().getLoadWorker().stateProperty().addListener((ov,oldState,newState) -> {
					if (newState == Worker.State.SUCCEEDED) {
						progress.setVisible(false);
					}
				});
					
				// Reads the DOM at the moment of the press, so the result reflects whatever page
				// the user has navigated to.
				webChoose.setOnAction(e -> {					
					String audiosrc = null;
					// Capture stderr; without a document the audio source is parsed from the captured output
					PrintStream old = System.err;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// System.err is shared by the whole process, so anything any thread writes to
					// it during this block lands in baos. The finally block puts the previous
					// stream back on every path.
					System.setErr(new PrintStream(baos));
					try {
						// With no loaded document the exception jumps straight to the catch, which
						// parses the captured error text instead of walking the DOM.
						if (webView.getEngine().getDocument() == null) {
							throw new MissingDocumentException();
						}
						NodeList nodeList = webView.getEngine().getDocument().getElementsByTagName("audio");
						// Takes the src of the first audio element whose src is not blank. If none
						// qualifies, audiosrc keeps the last element's value, which the check
						// below rejects if it is null or blank. The cast relies on the WebKit DOM
						// returning HTMLElementImpl nodes.
						for (int i = 0; i < nodeList.getLength(); i++) {
							org.w3c.dom.Node node = nodeList.item(i);
							audiosrc = ((HTMLElementImpl) node).getAttribute("src");
							if (audiosrc != null && !audiosrc.trim().equals("")) {
								break;
							}
						}
					} catch (MissingDocumentException missing) {
						// Flushing pushes any buffered error text into baos before it is turned
						// into a string.
						System.err.flush();
						audiosrc = AudioFiles.parseSource(baos.toString());
					} finally {
						try {
							baos.close();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// Because this runs in finally, System.err is restored even when the DOM
						// walk throws something other than MissingDocumentException and that
						// exception propagates.
						System.setErr(old);
					}

					if (audiosrc != null && !audiosrc.trim().equals("")) {
						// On success the web view is given a small inline page in place of the one
						// it had loaded, before the file is resolved and the dialog closes.
						webView.getEngine().loadContent("<b>hello</b>");
						File webfile = AudioFiles.resolveFile(audiosrc);
						if (webfile != null)
							this.slideHandler.addSoundEffect(webfile);
						dialog.hide();
					} else {
						Toast toast = new Toast(bundle.getString("dialog.audioselect.notfound"));
						toast.show();
					}
				});
			}
			
			Button close = new Button(bundle.getString("dialog.close"));
			close.setOnAction(ev -> dialog.hide());
			dialog.getButtons().add(close);
			dialog.showAndWait();
		});
			
		Image bgMusicButtonImg = new Image(getClass().getResourceAsStream("/img/music.png"));
		ImageView bgMusicButtonIV = new ImageView(bgMusicButtonImg);
		bgMusicButtonIV.setFitWidth(32);
		bgMusicButtonIV.setFitHeight(32);
		Button bgMusicButton = new Button("背景音乐");
		bgMusicButton.setMnemonicParsing(false);
		bgMusicButton.setGraphic(bgMusicButtonIV);
		// Follows the same flow as the sound-effect button, except that each chosen or found file
		// goes to addBackgroundMusic instead of addSoundEffect.
		bgMusicButton.setOnAction(event -> {
			// 隐藏图层
			presenter.getApp().hideLayer("SlideSetting"); 
			// 选择语音导入源
			Dialog dialog = new Dialog(true);
			if (Platform.isDesktop()) {
				Button fileChoose = new Button(bundle.getString("dialog.audioselect.fromlocal"));
				fileChoose.setOnAction(e -> {
					FileChooser chooser = new FileChooser();
					chooser.setTitle(bundle.getString("dialog.imageselect.title"));
					File defaultDirectory = new File(AnimationApplication.getRootDir().getAbsolutePath());
					chooser.setInitialDirectory(defaultDirectory);
					chooser.getExtensionFilters().addAll(
						new ExtensionFilter("Sound Files", "*.wav", "*.mp3")
					);
					// A cancelled chooser returns null, in which case nothing is added, but the
					// dialog below is still hidden.
					File selectedFile = chooser.showOpenDialog(null);
					if (selectedFile != null) {		
						File localfile = AudioFiles.resolveFile(selectedFile);
						if (localfile != null) {
							slideHandler.addBackgroundMusic(localfile);
						}
					}
					dialog.hide();
				});
				dialog.getButtons().add(fileChoose);
			}
			
			Button webChoose = new Button(bundle.getString("dialog.audioselect.fromweb"));
			dialog.getButtons().add(webChoose);
			StackPane root = new StackPane();
			if (Platform.isIOS()) {
				Optional<WKWebViewService> wkwebviewOpt = Services.get(WKWebViewService.class);
				if (wkwebviewOpt.isPresent()) {			    
					WKWebViewService wkwebview = wkwebviewOpt.get();	
					Parent parent = wkwebview.openWebview("http://www.yisell.com");
			
					root.getChildren().add(parent);
					dialog.setContent(root);
					
					webChoose.setOnAction(e -> {
						String content = wkwebview.getContent();
						String audiosrc = AudioFiles.parseSource(content);
						if (audiosrc != null && !audiosrc.trim().equals("")) {
							File webfile = AudioFiles.resolveFile(audiosrc);
							if (webfile != null) {
								slideHandler.addBackgroundMusic(webfile);
							}
							dialog.hide();
						} else {
							Toast toast = new Toast(bundle.getString("dialog.audioselect.notfound"));
							toast.show();
						}
					});
				} else {
					System.out.println("No WKWebViewService available");
				}
			} else {
				ProgressBar progress = new ProgressBar();
				WebView webView = new WebView();
				webView.getEngine().load("http://www.yisell.com");
				root.getChildren().addAll(webView, progress);
				dialog.setContent(root);
				
				progress.progressProperty().bind(webView.getEngine().getLoadWorker().progressProperty());
				webView.getEngine().getLoadWorker().stateProperty().addListener((ov,oldState,newState) -> {
					if (newState == Worker.State.SUCCEEDED) {
						progress.setVisible(false);
					}
				});
					
				webChoose.setOnAction(e -> {					
					String audiosrc = null;
					// Capture stderr; without a document the audio source is parsed from the captured output
					PrintStream old = System.err;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					System.setErr(new PrintStream(baos));
					try {
						// The same stderr capture applies here: with no document, the source comes
						// from the captured error text instead of the audio elements.
						if (webView.getEngine().getDocument() == null) {
							throw new MissingDocumentException();
						}
						NodeList nodeList = webView.getEngine().getDocument().getElementsByTagName("audio");
						for (int i = 0; i < nodeList.getLength(); i++) {
							org.w3c.dom.Node node = nodeList.item(i);
							audiosrc = ((HTMLElementImpl) node).getAttribute("src");
							if (audiosrc != null && !audiosrc.trim().equals("")) {
								break;
							}
						}
					} catch (MissingDocumentException missing) {
						System.err.flush();
						audiosrc = AudioFiles.parseSource(baos.toString());
					} finally {
						try {
							baos.close();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						System.setErr(old);
					}

					if (audiosrc != null && !audiosrc.trim().equals("")) {
						webView.getEngine().loadContent("<b>hello</b>");
						File webfile = AudioFiles.resolveFile(audiosrc);
						if (webfile != null)
							this.slideHandler.addBackgroundMusic(webfile);
						dialog.hide();
					} else {
						Toast toast = new Toast(bundle.getString("dialog.audioselect.notfound"));
						toast.show();
					}
				});
			}
			
			Button close = new Button(bundle.getString("dialog.close"));
			close.setOnAction(ev -> dialog.hide());
			dialog.getButtons().add(close);
			dialog.showAndWait();
		});
		
		Label durationLabel = new Label(bundle.getString("button.changeDuration.text"));
		durationLabel.setPadding(new Insets(0, 10, 0, 10));
		// The initial texts only last until the first show; the showing handler below overwrites
		// both fields with the handler's current values.
		TextField durationText = new TextField("2");
		durationText.setPrefWidth(100);
		durationText.setMaxWidth(100);
		Button durationButton = MaterialDesignIcon.DONE.button();
		// A non-positive value is turned into a NumberFormatException so it shares the toast path
		// with unparsable text. "1.5" calls setDuration(1.5), while "0", "-2" or "abc" only show
		// the error. The panel hides in both cases, and the event is consumed.
		durationButton.setOnAction(event -> {
			try {
				double duration = Double.parseDouble(durationText.getText());
				if (duration <= 0) {
					throw new NumberFormatException();
				}
				slideHandler.setDuration(duration);
			} catch (NumberFormatException e) {
				Toast toast = new Toast(bundle.getString("button.changeDuration.error"));
				toast.show();
			}
			presenter.getApp().hideLayer("SlideSetting");
			event.consume();
		});
		HBox hDuration = new HBox(durationText, durationButton);
		
		Label subAnimationTimesLabel = new Label(bundle.getString("button.changeSubAnimationTimes.text"));
		subAnimationTimesLabel.setPadding(new Insets(0, 10, 0, 10));
		TextField subAnimationTimesText = new TextField("1");
		subAnimationTimesText.setPrefWidth(100);
		subAnimationTimesText.setMaxWidth(100);
		Button subAnimationTimesButton = MaterialDesignIcon.DONE.button();
		// Integer parsing rejects decimals, so "2.5" shows the error toast just as "0" does, while
		// "3" calls setSubAnimationTimes(3). The panel hides either way.
		subAnimationTimesButton.setOnAction(event -> {
			try {
				int times = Integer.parseInt(subAnimationTimesText.getText());
				if (times <= 0) {
					throw new NumberFormatException();
				}
				slideHandler.setSubAnimationTimes(times);
			} catch (NumberFormatException e) {
				Toast toast = new Toast(bundle.getString("button.changeSubAnimationTimes.error"));
				toast.show();
			}
			presenter.getApp().hideLayer("SlideSetting");
			event.consume();
		});
		HBox hSubAnimationTimes = new HBox(subAnimationTimesText, subAnimationTimesButton);
			
		// The box order is the on-screen order from top to bottom. The duration and repeat
		// sections are each a label followed by a row holding the field and its confirm button.
		VBox vBox = new VBox(playSlideButton, stopPlayButton, addSlideButton, deleteSlideButton, 
				recordVoiceButton, soundButton, bgMusicButton, durationLabel, hDuration, subAnimationTimesLabel, hSubAnimationTimes);
		vBox.setStyle("-fx-background-color: #6A5ACD");
		vBox.setPadding(new Insets(10, 10, 10, 10));
		vBox.setSpacing(10);
		vBox.setPrefWidth(128);
		vBox.setPrefHeight(100);
		
		// vBox is the popup's whole content.
		sidePopup = new SidePopupView(vBox, Side.RIGHT, Boolean.TRUE);
		
		// Refresh the fields from the slide handler before the panel shows
		sidePopup.setOnShowing(event -> {
			// Rewritten on every show, so any edit that was not confirmed with its button is
			// discarded the next time the panel opens.
			durationText.setText("" + slideHandler.getDuration() );
			subAnimationTimesText.setText("" + slideHandler.getSubAnimationTimes() );
		});
	}
	
	/**
	 * Links this panel to the presenter and its slide handler, scroll pane and canvas.
	 */
	public final void attachPresenter(PrimaryPresenter primaryPresenter) {
		// Must run before the popup is shown, because the showing handler and every control read
		// slideHandler, and the preview dialog reads scrollPane and canvas. Calling it again
		// replaces all four references for later events.
		this.presenter = primaryPresenter;
		this.slideHandler = primaryPresenter.getSlideHandler();
		this.scrollPane = primaryPresenter.getScrollPane();
		this.canvas = primaryPresenter.getTheCanvas();
	}
	
	public final SidePopupView getSidePopup() {
		return sidePopup;
	}
	
    /**
     * Snapshots only the canvas region currently framed by the scroll pane and shows it at half
     * size; an 800 by 600 viewport gives an image view fitted to 400 by 300. Passing null as the
     * image makes snapshot allocate a new image on each call.
     */
    private ImageView createSnapshotView() {
    	SnapshotParameters spa = new SnapshotParameters();
    	BoundingBox bounds = computeViewport();
    	spa.setViewport(new Rectangle2D(bounds.getMinX(), bounds.getMinY(), bounds.getWidth(), bounds.getHeight()));
		ImageView iv = new ImageView(canvas.snapshot(spa, null));
        iv.setFitWidth(bounds.getWidth()*0.5);
       	iv.setFitHeight(bounds.getHeight()*0.5);
        return iv;
    }
	
	/**
	 * Converts the scroll values into the viewport's pixel offset inside the canvas. The
	 * scrollable extent, content size minus viewport size and never below 0, is scaled by the
	 * value's fraction of its min-to-max range. For example, a 2000 wide canvas, an 800 wide
	 * viewport and an hvalue of 0.5 in 0 to 1 give 1200 times 0.5, so the box spans x 600 to 1400.
	 */
	private BoundingBox computeViewport() {
		double hmin = scrollPane.getHmin();
		double hmax = scrollPane.getHmax();
		double hvalue = scrollPane.getHvalue();
		double contentWidth = canvas.getLayoutBounds().getWidth();
		double viewportWidth = scrollPane.getViewportBounds().getWidth();
		// When the canvas is narrower than the viewport, the extent clamps to 0, so the offset is
		// 0 and the box starts at the left edge while still using the full viewport width.
		double hoffset = Math.max(0, contentWidth - viewportWidth) * (hvalue - hmin) / (hmax - hmin);
		
		double vmin = scrollPane.getVmin();
		double vmax = scrollPane.getVmax();
		double vvalue = scrollPane.getVvalue();
		 
		double contentHeight = canvas.getLayoutBounds().getHeight();
		double viewportHeight = scrollPane.getViewportBounds().getHeight();
		double voffset = Math.max(0, contentHeight - viewportHeight) * (vvalue - vmin) / (vmax - vmin);
		
		// The width and height are the viewport's, not the canvas's, so the snapshot matches the
		// size of what the scroll pane frames.
		return new BoundingBox(hoffset, voffset, viewportWidth, viewportHeight);
	}
	
}
