/*
 * A tagged result that holds only which button was pressed: positive, negative or neutral.
 */
package app.dialog.result;

import app.dialog.transition.TransitionBase;

public class ButtonResult extends TransitionBase{

  public final ButtonType type;


  public enum ButtonType {
   POSITIVE, NEGATIVE, NEUTRAL
  }

   public ButtonResult(String name, ButtonType buttonType) {
    super(name);
    type = buttonType;
   }

}
