/*
 * Builds the menu bar model: it loads the background and button images, spaces three buttons
 * evenly across the background, and sets a vertical tween and the slider group over the given
 * LightState. The selected and active fields decide highlighting. Both setters refresh all three
 * buttons, so at most one button is highlighted, and none while the bar is inactive.
 */
package unnamed;

import com.lanvalix.ambientlightv2.Main;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen {
  public Sprite background = null;
  public final MenuButton[] buttons;
  public final SineTween scroller;
  public boolean active = false;
  /**
   * Focus starts on the middle button.
   */
  public int selected = 1;
  public final SliderGroup sliders;
  public Slider dragged;
  public final Main app;
  
  public MenuScreen(LightState colorState, Main app) {
    this.app = app;
    Image buttonBg = null;
    Image buttonIcons = null;
    try {
      this.background = new Sprite(Image.createImage("/mbbg.png"));
      buttonBg = Image.createImage("/mbbt.png");
      buttonIcons = Image.createImage("/mbtx.png");
    } catch (IOException exception) {
      exception.printStackTrace();
    }
    this.buttons = new MenuButton[3];
    this.buttons[0] = new MenuButton(buttonBg, buttonIcons, 3);
    this.buttons[1] = new MenuButton(buttonBg, buttonIcons, 2);
    this.buttons[2] = new MenuButton(buttonBg, buttonIcons, 1);
    int buttonWidth = this.buttons[0].mainSprite.getWidth();
    // The spare width is split into four equal gaps. For example, a 240-wide background with
    // 60-wide buttons gives (240 - 180) / 4 = 15, so the buttons sit at x = 15, 90 and 165.
    int spacing = (this.background.getWidth() - 3 * buttonWidth) / 4;
    this.buttons[0].setX(spacing);
    this.buttons[1].setX(2 * spacing + buttonWidth);
    this.buttons[2].setX(3 * spacing + 2 * buttonWidth);
    // The tween spans exactly the background's height.
    this.scroller = new SineTween(-this.background.getHeight(), 0);
    this.sliders = new SliderGroup(colorState);
  }
  
  public void setSelected(int option) {
    this.selected = option;
    refreshButtons();
  }
  
  private void refreshButtons() {
    this.buttons[0].setHighlighted((0 == this.selected) & this.active);
    this.buttons[1].setHighlighted((1 == this.selected) & this.active);
    this.buttons[2].setHighlighted((2 == this.selected) & this.active);
  }
  
  public final void setActive(boolean state) {
    this.active = state;
    refreshButtons();
  }
}
