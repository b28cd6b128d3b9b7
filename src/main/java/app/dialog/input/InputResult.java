/*
 * Holds the outcome of the file-name input dialog: which button was pressed, the typed name (null
 * for NEUTRAL), and whether the original-name box was ticked.
 */
package app.dialog.input;

import app.dialog.transition.TransitionBase;

public class InputResult extends TransitionBase {

  public final InputButtonType type;

  public final String fileName;

  public final boolean useOriginalName;


  public enum InputButtonType {
    POSITIVE, NEGATIVE, NEUTRAL
  }

  public InputResult(String name, InputButtonType inputButtonType, String fileName, boolean useOriginalName) {
    super(name);
    type = inputButtonType;
    this.fileName = fileName;
    this.useOriginalName = useOriginalName;
  }

}
