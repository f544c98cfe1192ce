/*
 * Shows a full-screen ambient color that cycles through the hues, with a slide-in menu bar and two
 * sliders. On each frame from the inherited loop, update advances a hue phase, turns it into red,
 * green and blue, and scales them by brightness; paint then fills the screen with that color.
 * Until the first key or tap, or for about three seconds, a splash image is drawn instead. Key and
 * pointer input goes to the MenuScreen: while its bar is away, any input only brings it in. Once
 * the bar is in, soft keys, fire, arrows and taps work its three buttons and two sliders. The
 * LightState that update reads is the same object handed to the menu's slider group.
 */
package unnamed;

import com.lanvalix.ambientlightv2.Main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainCanvas extends FrameCanvas {
  private LightState color = new LightState();
  public final MenuScreen menu;
  public final Main app;
  private KeyHandler keys;
  private Sprite splash;
  private final long startTime;
  private boolean landscape;
  private final DisplayHolder displayHolder;
  
  public MainCanvas(Main app) {
    this.app = app;
    this.menu = new MenuScreen(this.color, this.app);
    this.displayHolder = new DisplayHolder(this.app.getDisplay());
    this.keys = new KeyHandler(this);
    Image splashImg;
    // When the splash image cannot be loaded, splash stays null and paint shows the color from the
    // first frame. The landscape flag records the image's own orientation so that paint can rotate
    // it.
    if ((splashImg = ImageLoader.loadImage("ssc")) != null) {
      this.splash = new Sprite(splashImg);
      this.landscape = this.splash.getWidth() > this.splash.getHeight();
    }
    // Anchors the three-second splash timeout that paint checks.
    this.startTime = System.currentTimeMillis();
  }
  
  protected final void update() {
    // Called at the start of every frame, before the color is worked out.
    LightControl.turnLightsOn();
    // The phase moves by step each frame and wraps at 153000, which is six sectors of 25500.
    LightState state;
    (state = this.color).phase = (state.phase + state.step) % 153000;
    // The hue cycle is split into six sectors; each sector ramps one channel up or down.
    int sector = state.phase / 25500;
    // Progress runs from 0 to 254 within a sector. For example, phase 30000 gives sector 1 and
    // progress (30000 - 25500) / 100 = 45, so red = 210, green = 255 and blue = 0.
    int progress = (state.phase - sector * 25500) / 100;
    switch (sector) {
    case 0:
      state.red = 255;
      state.green = progress;
      state.blue = 0;
      break;
    
    case 1:
      state.red = 255 - progress;
      state.green = 255;
      state.blue = 0;
      break;
    
    case 2:
      state.red = 0;
      state.green = 255;
      state.blue = progress;
      break;
    
    case 3:
      state.red = 0;
      state.green = 255 - progress;
      state.blue = 255;
      break;
    
    case 4:
      state.red = progress;
      state.green = 0;
      state.blue = 255;
      break;
    
    case 5:
      state.red = 255;
      state.green = 0;
      state.blue = 255 - progress;
      break;
    }
    // Brightness acts as a percentage. With brightness 50, a red of 210 becomes (int)(2.1 * 50) =
    // 105.
    state.red = (int)(state.red / 100D * state.brightness);
    state.green = (int)(state.green / 100D * state.brightness);
    state.blue = (int)(state.blue / 100D * state.brightness);
  }
  
  /**
   * A held key repeats the same action as a single press.
   */
  protected final void keyRepeated(int keyCode) {
    keyPressed(keyCode);
  }
  
  protected final void keyPressed(int keyCode) {
    // Any key dismisses the splash.
    this.splash = null;
    int action = getGameAction(keyCode);
    KeyHandler source = this.keys;
    // When the menu bar is away, the keypress only opens the menu (see the end of this
    // method) and is not otherwise acted on.
    if (source.canvas.menu.scroller.targetsMax()) {
      MenuScreen menu;
      // -6 and -7 are the left and right soft keys
      if (keyCode == -6) {
        (menu = source.canvas.menu).buttons[0].activate();
        menu.app.exitApplication();
      } else {
        if (keyCode == -7) {
          (menu = source.canvas.menu).buttons[2].activate();
          SliderGroup sliders;
          if ((sliders = menu.sliders).scroller.targetsMax()) {
            sliders.scroller.toMin();
            menu.buttons[1].reset();
          }
          menu.scroller.toMin();
          return;
        }
        // While the buttons have focus, left moves the selection down to no lower than 0.
        // Otherwise it lowers a slider: focus 0 drives sliders[1] and focus 1 drives sliders[0].
        // Any other focus value, such as -1, does nothing.
        if (action == Canvas.LEFT) {
          if ((menu = source.canvas.menu).active) {
            if (menu.selected > 0) {
              menu.setSelected(menu.selected - 1);
            }
          } else {
            SliderGroup sliders;
            if ((sliders = menu.sliders).selected == 0) {
              sliders.sliders[1].decrease();
            } else if (sliders.selected == 1) {
              sliders.sliders[0].decrease();
            }
          }
        } else if (action == Canvas.RIGHT) {
          if ((menu = source.canvas.menu).active) {
            // The selection stays at or below the last of the three buttons.
            if (menu.selected < 2) {
              menu.setSelected(menu.selected + 1);
            }
          } else {
            SliderGroup sliders;
            if ((sliders = menu.sliders).selected == 0) {
              sliders.sliders[1].increase();
            } else if (sliders.selected == 1) {
              sliders.sliders[0].increase();
            }
          }
        } else if (action == Canvas.FIRE) {
          // Fire acts only while the buttons have focus. Button 0 exits, button 1 opens or closes
          // the slider panel, and button 2 hides the bar.
          if ((menu = source.canvas.menu).active) {
            menu.buttons[menu.selected].activate();
            if (menu.selected == 2) {
              SliderGroup sliders;
              if ((sliders = menu.sliders).scroller.targetsMax()) {
                sliders.scroller.toMin();
                menu.buttons[1].reset();
              }
              menu.scroller.toMin();
            }
            if (menu.selected == 1) {
              SliderGroup sliders;
              if (!(sliders = menu.sliders).scroller.targetsMax()) {
                sliders.scroller.toMax();
              } else {
                sliders.scroller.toMin();
                menu.buttons[1].reset();
              }
            }
            if (menu.selected == 0) {
              menu.app.exitApplication();
            }
          }
        } else if (action == Canvas.UP) {
          // Up from the button row, with the slider panel open, deactivates the buttons and
          // selects the first slider. Otherwise, while a slider has the focus, it moves from slider
          // 0 to slider 1.
          if (!((menu = source.canvas.menu).active & (menu.sliders.scroller.targetsMax()))) {
            if (!menu.active & menu.sliders.selected <= 0) {
              menu.sliders.select(1);
            }
          } else {
            menu.setActive(false);
            menu.sliders.select(0);
          }
        }
        else {
        	// Down while a slider has focus moves from slider 1 to slider 0. From slider 0, it
        	// clears slider focus to -1 and hands focus back to the buttons.
        	if (action == Canvas.DOWN) {
        		if (!source.canvas.menu.active) {
						if (source.canvas.menu.sliders.selected > 0) {
							source.canvas.menu.sliders
									.select(0);
						} else {
							source.canvas.menu.sliders
									.select(-1);
							source.canvas.menu.setActive(true);
						}
					}
        	}
        }
        return;
      }
      return;
    }
    // Reached only while the bar is away. The press brings the bar in with the buttons focused and
    // does nothing else.
    source.canvas.menu.scroller.toMax();
    source.canvas.menu.setActive(true);
  }
  
  protected final void pointerPressed(int px, int py) {
    // A tap also dismisses the splash. While the bar is away, the first tap only brings it in.
    this.splash = null;
    MenuScreen current = this.menu;
    if (!current.scroller.targetsMax()) {
      current.scroller.toMax();
      current.setActive(true);
      return;
    }
    // The buttons are hit-tested in order 0, 1, 2, and only the first one hit acts.
    if (current.buttons[0].contains(px, py)) {
      current.buttons[0].activate();
      current.app.exitApplication();
      return;
    }
    if (current.buttons[1].contains(px, py)) {
      SliderGroup sliders;
      if (!(sliders = current.sliders).scroller.targetsMax()) {
        sliders.scroller.toMax();
        return;
      }
      sliders.scroller.toMin();
      current.buttons[1].reset();
      return;
    }
    if (current.buttons[2].contains(px, py)) {
      SliderGroup sliders;
      if ((sliders = current.sliders).scroller.targetsMax()) {
        sliders.scroller.toMin();
        current.buttons[1].reset();
      }
      current.scroller.toMin();
      return;
    }
    SliderGroup sliders = current.sliders;
    // A tap that hits neither button nor either slider is ignored. The non-short-circuit | tests
    // both sliders.
    if (!(sliders.sliders[0].contains(px, py) | sliders.sliders[1].contains(px, py)))
      return;
    // Only one slider is tracked at a time. Its thumb and pointer x are captured once, so a second
    // press while dragging keeps the original anchor.
    current.dragged = sliders.sliders[0].contains(px, py) ? sliders.sliders[0] : 
      sliders.sliders[1].contains(px, py) ? sliders.sliders[1] : null;
    Slider dragged;
    if (!(dragged = current.dragged).dragging) {
      dragged.dragStartThumbX = dragged.thumbX;
      dragged.dragStartX = px;
      dragged.dragging = true;
    }
  }
  
  /**
   * Releasing ends the drag, applies the final pointer x, and clears the tracked slider, so the
   * next press captures a new anchor.
   */
  protected final void pointerReleased(int px, int y) {
    MenuScreen current = this.menu;
    if (current.dragged != null) {
      Slider dragged;
      (dragged = current.dragged).dragging = false;
      dragged.dragTo(px);
      current.dragged = null;
    }
  }
  
  /**
   * Drag moves go only to the slider captured in pointerPressed, and are ignored when no slider
   * was hit.
   */
  protected final void pointerDragged(int px, int y) {
    MenuScreen current = this.menu;
    if (current.dragged != null) {
      current.dragged.dragTo(px);
    }
  }
  
  public final void paint(Graphics graphics) {
    if (this.splash != null) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
      // Rotate the splash when its orientation differs from the screen's
      if ((graphics.getClipWidth() > graphics.getClipHeight()) != this.landscape) {
        this.splash.setTransform(Sprite.TRANS_ROT90);
        this.splash.setPosition(0, 0);
      } else {
        this.splash.setTransform(Sprite.TRANS_NONE);
        this.splash.setPosition(0, 0);
      }
      this.splash.paint(graphics);
      // The timeout is checked only while painting, so the splash goes away on the first frame
      // drawn after 3000 ms.
      if (this.startTime + 3000L < System.currentTimeMillis()) {
        this.splash = null;
      }
      return;
    }
    // Packs the channels as 0xRRGGBB. For example, 210, 255, 0 gives 0xD2FF00.
    graphics.setColor((this.color.red << 16) | (this.color.green << 8) | this.color.blue);
    graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
    MenuScreen current = this.menu;
    // The bar's y follows its tween offset. The slider panel is placed relative to it using the
    // slider tween's own offset, with the second slider halfHeight lower.
    int y = current.scroller.getOffset() + graphics.getClipHeight();
    SliderGroup sliders;
    int sliderOffset = (sliders = current.sliders).scroller.getOffset();
    sliders.sliders[0].panelY = y + sliderOffset;
    sliders.sliders[1].panelY = y + sliderOffset + sliders.halfHeight;
    sliders.sliders[0].paint(graphics);
    sliders.sliders[1].paint(graphics);
    // The sliders are painted first, so the bar and buttons draw over them. The bar is skipped
    // when y equals the tween's min.
    if (y != current.scroller.min) {
      current.background.setPosition(0, y);
      (current.buttons[0]).setY(y);
      (current.buttons[1]).setY(y);
      (current.buttons[2]).setY(y);
      current.background.paint(graphics);
      (current.buttons[0]).paint(graphics);
      (current.buttons[1]).paint(graphics);
      (current.buttons[2]).paint(graphics);
    }
  }
}
