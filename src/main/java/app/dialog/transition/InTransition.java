/*
 * Names the two entry transition kinds: one slides in from the side, one bounces in from the top.
 */
package app.dialog.transition;

public enum InTransition {
 SLIDE_IN_FROM_RIGHT, SLIDE_IN_AND_BOUNCE_FROM_TOP
}
