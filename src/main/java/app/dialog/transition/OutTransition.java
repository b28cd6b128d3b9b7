/*
 * Names the two exit transition kinds, the counterpart of InTransition's two entry kinds.
 */
package app.dialog.transition;

public enum OutTransition {
  SLIDE_OUT_FROM_LEFT, SLIDE_OUT_FROM_BOTTOM
}
