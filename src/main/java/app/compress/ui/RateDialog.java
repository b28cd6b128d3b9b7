/*
 * Shows a five-star rating dialog and, for lower ratings, a follow-up feedback dialog. show()
 * binds the views into fields and starts a staggered intro in which StarHandler plays each star's
 * Lottie animation in turn, then a wobble on the fifth star. A tap on any star cancels that
 * sequence, resets the intro once through playFinalAnimation, sets rating and the star images, and
 * calls updateRatingView to refresh tips, emoji and the button. The rate button sends a rating of
 * 5 to the store listing and any other rating to showFeedbackDialog; the store path and a
 * non-empty feedback submit both save an "isRated" flag.
 */
package app.compress.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.airbnb.lottie.LottieAnimationView;
import com.talvador.videoconverter.videocompressor.R;

import app.util.AppUtils;

/**
 * One instance holds the state of a shown dialog; rating, animationStarted and the cached
 * animations live in fields and are not reset by show(), so a second show() on the same instance
 * keeps the earlier rating and skips the final reset.
 */
public final class RateDialog {

    public LottieAnimationView star1;
    public LottieAnimationView star2;
    public LottieAnimationView star3;
    public LottieAnimationView star4;
    public LottieAnimationView star5;
    public ImageView emojiView;
    public TextView resultTip2;
    public Button rateButton;
    public TextView resultTip1;
    public TextView tipText;

    /**
     * Set the first time playFinalAnimation runs and never cleared, so its reset and wobble happen
     * at most once per instance.
     */
    public boolean animationStarted;

    public ObjectAnimator rotationAnimator;
    public Activity activity;
    public ScaleAnimation scaleAnimation;
    public AlphaAnimation alphaAnimation;
    /**
     * Current star count, 0 to 5; 0 means nothing chosen and keeps the rate button disabled.
     */
    public int rating = 0;
    /**
     * Drives the timed intro; a Handler built without a Looper argument uses the constructing
     * thread's Looper, so this object must be created on a Looper thread such as the main thread.
     */
    public Handler handler = new StarHandler(this);

    /**
     * Shared by all five stars; the view id picks the branch. Tapping the star equal to the
     * current rating lowers it by one and empties only that star; any other tap sets the rating to
     * that star's number and redraws all five. Example: rating 3, tap star 3 gives 2 with star 3
     * emptied; then tap star 5 gives 5 with every star filled.
     */
    public class StarClickListener implements View.OnClickListener {
        public StarClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // Drop pending intro messages so no later star animation plays over the user's choice.
            handler.removeCallbacksAndMessages(null);
            // Must come before the image changes below: on the first tap it resets every star to
            // empty, which would otherwise wipe out the new fill.
            RateDialog.playFinalAnimation(RateDialog.this);
            int id = view.getId();
            if (id == R.id.lav_star1) {
                if (rating == 1) {
                    rating = 0;
                    star1.setImageResource(R.drawable.rate_star_empty);
                } else {
                    rating = 1;
                    star1.setImageResource(R.drawable.star_rate_fill);
                    star2.setImageResource(R.drawable.rate_star_empty);
                    star3.setImageResource(R.drawable.rate_star_empty);
                    star4.setImageResource(R.drawable.rate_star_empty);
                    // The fifth star has its own empty drawable, separate from the one the other
                    // four use.
                    star5.setImageResource(R.drawable.star_rate_empty_5);
                }
                // Refreshes texts, emoji and button for the new rating, including the 0 case.
                RateDialog.updateRatingView(RateDialog.this, view.getContext());
            } else if (id == R.id.lav_star2) {
                if (rating == 2) {
                    rating = 1;
                    star2.setImageResource(R.drawable.rate_star_empty);
                } else {
                    rating = 2;
                    star1.setImageResource(R.drawable.star_rate_fill);
                    star2.setImageResource(R.drawable.star_rate_fill);
                    star3.setImageResource(R.drawable.rate_star_empty);
                    star4.setImageResource(R.drawable.rate_star_empty);
                    star5.setImageResource(R.drawable.star_rate_empty_5);
                }
                RateDialog.updateRatingView(RateDialog.this, view.getContext());
            } else if (id == R.id.lav_star3) {
                if (rating == 3) {
                    rating = 2;
                    star3.setImageResource(R.drawable.rate_star_empty);
                } else {
                    rating = 3;
                    star1.setImageResource(R.drawable.star_rate_fill);
                    star2.setImageResource(R.drawable.star_rate_fill);
                    star3.setImageResource(R.drawable.star_rate_fill);
                    star4.setImageResource(R.drawable.rate_star_empty);
                    star5.setImageResource(R.drawable.star_rate_empty_5);
                }
                RateDialog.updateRatingView(RateDialog.this, view.getContext());
            } else if (id == R.id.lav_star4) {
                if (rating == 4) {
                    rating = 3;
                    star4.setImageResource(R.drawable.rate_star_empty);
                } else {
                    rating = 4;
                    star1.setImageResource(R.drawable.star_rate_fill);
                    star2.setImageResource(R.drawable.star_rate_fill);
                    star3.setImageResource(R.drawable.star_rate_fill);
                    star4.setImageResource(R.drawable.star_rate_fill);
                    star5.setImageResource(R.drawable.star_rate_empty_5);
                }
                RateDialog.updateRatingView(RateDialog.this, view.getContext());
            } else if (id == R.id.lav_star5) {
                if (rating == 5) {
                    rating = 4;
                    star5.setImageResource(R.drawable.star_rate_empty_5);
                } else {
                    rating = 5;
                    star1.setImageResource(R.drawable.star_rate_fill);
                    star2.setImageResource(R.drawable.star_rate_fill);
                    star3.setImageResource(R.drawable.star_rate_fill);
                    star4.setImageResource(R.drawable.star_rate_fill);
                    star5.setImageResource(R.drawable.star_rate_fill);
                }
                RateDialog.updateRatingView(RateDialog.this, view.getContext());
            }
        }
    }

    /**
     * Binds views and listeners before showing; the Activity is kept in the activity field because
     * showFeedbackDialog and the listeners read it later.
     */
    public final void show(Activity activity2) {
        activity = activity2;
        final Dialog create = new Dialog(activity2, R.style.ThemeWithCorners);
        create.setContentView(R.layout.pm_rateapp_dialog);
        rateButton = create.findViewById(R.id.btn_rate);
        tipText = create.findViewById(R.id.rate_tip);
        resultTip1 = create.findViewById(R.id.rate_result_tip1);
        resultTip2 = create.findViewById(R.id.rate_result_tip2);
        // Stays disabled until updateRatingView sees a rating above 0.
        rateButton.setEnabled(false);
        rateButton.setText(activity2.getString(R.string.rate).toUpperCase());
        rateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Log.e("CustomRateDialog", "onClick: m value++" + rating);
                // Only a rating of 5 passes this test; 1 to 4 go to the feedback dialog.
                if (rating>4){
                    Log.e("CustomRateDialog", "onClick: m value++" + rating);
                    // Opens the app's own store listing, built from its package name, through a
                    // generic view intent.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity2.getPackageName()));
                    activity2.startActivity(intent);
                    // Saved as soon as the store page is launched, whatever happens there.
                    AppUtils.putBoolean(RateDialog.this.activity, "isRated", true);
               }else {
                    // Showing or dismissing a dialog for a finishing Activity can throw, so both
                    // are skipped then.
                    if (!activity2.isFinishing()) {
                        create.dismiss();
                        showFeedbackDialog();
                    }
                }

            }
        });
        // Any way of closing the dialog stops the intro: pending messages are removed and running
        // star animations cancelled, so the handler no longer drives these views.
        create.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacksAndMessages(null);
                RateDialog.stopStarAnimation(star1);
                RateDialog.stopStarAnimation(star2);
                RateDialog.stopStarAnimation(star3);
                RateDialog.stopStarAnimation(star4);
                RateDialog.stopStarAnimation(star5);
            }
        });
        emojiView = create.findViewById(R.id.iv_rate_emoje);
        star1 = create.findViewById(R.id.lav_star1);
        star2 = create.findViewById(R.id.lav_star2);
        star3 = create.findViewById(R.id.lav_star3);
        star4 = create.findViewById(R.id.lav_star4);
        star5 = create.findViewById(R.id.lav_star5);
        // Stars 1 to 4 share one animation file while star 5 gets its own; the first handler
        // message, after 400 ms, starts the intro chain.
        try {
            configureStar(star1);
            configureStar(star2);
            configureStar(star3);
            configureStar(star4);
            star5.setImageAssetsFolder("anim_res/");
            star5.setAnimation("anim_rate_star.json");
            star5.setRepeatCount(0);
            this.handler.sendEmptyMessageDelayed(0, 400);
        } catch (Exception unused) {
        }
        // Listeners are attached outside the try, so the stars stay tappable even if animation
        // setup threw and the intro never started.
        StarClickListener starClickListener = new StarClickListener();
        star1.setOnClickListener(starClickListener);
        star2.setOnClickListener(starClickListener);
        star3.setOnClickListener(starClickListener);
        star4.setOnClickListener(starClickListener);
        star5.setOnClickListener(starClickListener);
        if (!activity2.isFinishing()) {
            create.show();
        }
    }

    /**
     * Reads the activity field, so it must run after show() has set it. Submit never disables; the
     * text colour only hints whether anything was typed.
     */
    public final void showFeedbackDialog() {
        final Dialog create = new Dialog(activity, R.style.ThemeWithCorners);
        create.setContentView(R.layout.user_feedback);
        // Applies the enter and exit animation style to this dialog's window only.
        create.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        TextView cancelButton = create.findViewById(R.id.btncancel);
        final TextView submitButton = create.findViewById(R.id.btnsubmit);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!activity.isFinishing()) {
                    create.dismiss();
                }
            }
        });
        final AppCompatEditText feedbackInput = create.findViewById(R.id.suggest_feedback_et);
        // Swaps the underline drawable to show whether the input has focus.
        feedbackInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    feedbackInput.setBackgroundResource(R.drawable.et_underline_selected);
                } else {
                    feedbackInput.setBackgroundResource(R.drawable.et_underline_unselected);
                }
            }
        });

        feedbackInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Submit text uses rate_color2 while the field is empty and rate_color once
                // anything is typed.
                if (charSequence.toString().equalsIgnoreCase("")) {
                    submitButton.setTextColor(activity.getResources().getColor(R.color.rate_color2));
                } else {
                    submitButton.setTextColor(activity.getResources().getColor(R.color.rate_color));
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Empty text shows a toast and keeps the dialog open. Otherwise the dialog closes
                // and AppUtils.putBoolean gets the same "isRated" key as the store path.
                if (!feedbackInput.getText().toString().equalsIgnoreCase("")) {
                    if (!activity.isFinishing()) {
                        create.dismiss();
                    }
                    AppUtils.putBoolean(RateDialog.this.activity, "isRated", true);
                } else {
                    try {
                        Toast.makeText(view.getContext(), R.string.give_feedback_msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if (!activity.isFinishing()) {
            create.show();
        }
    }

    /**
     * Message number n from 0 to 4 plays star n+1, and animateStar then posts n+1, so one message
     * starts the whole chain; message 5 ends it with playFinalAnimation. Timing from show(): stars
     * at 400, 800, 1200, 1600 and 2000 ms, the wobble at 3000 ms.
     */
    public final class StarHandler extends Handler {
        /**
         * The dialog this handler drives; handleMessage reads its star fields.
         */
        public final RateDialog owner;

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    RateDialog.animateStar(owner, owner.star1, 1);
                    return;
                case 1:
                    RateDialog.animateStar(owner, owner.star2, 2);
                    return;
                case 2:
                    RateDialog.animateStar(owner, owner.star3, 3);
                    return;
                case 3:
                    RateDialog.animateStar(owner, owner.star4, 4);
                    return;
                case 4:
                    RateDialog.animateStar(owner, owner.star5, 5);
                    return;
                case 5:
                    RateDialog.playFinalAnimation(owner);
                    return;
                default:
                    return;
            }
        }

        public StarHandler(RateDialog rateDialog) {
            this.owner = rateDialog;
        }
    }

    /**
     * Plays one star and schedules the next step, reusing i as the next message number: stars 1 to
     * 4 wait 400 ms, star 5 waits 1000 ms before message 5. Example: i = 3 plays the third star
     * and posts message 3, which plays the fourth. Values above 5 do nothing.
     */
    public static void animateStar(RateDialog rateDialog, LottieAnimationView lottieAnimationView, int i) {
        if (i <= 5) {
            lottieAnimationView.playAnimation();
            if (i < 5) {
                rateDialog.handler.sendEmptyMessageDelayed(i, 400);
            } else {
                rateDialog.handler.sendEmptyMessageDelayed(i, 1000);
            }
        }
    }

    /**
     * Runs once per instance: stops every star animation, shows all stars empty, then rocks the
     * fifth star from 0 to -50 to 50 and back to 0 degrees over 800 ms with a bounce. Called both
     * at the end of the intro and on the first star tap, whichever comes first.
     */
    public static void playFinalAnimation(RateDialog rateDialog) {
        if (!rateDialog.animationStarted) {
            rateDialog.animationStarted = true;
            stopStarAnimation(rateDialog.star1);
            stopStarAnimation(rateDialog.star2);
            stopStarAnimation(rateDialog.star3);
            stopStarAnimation(rateDialog.star4);
            stopStarAnimation(rateDialog.star5);
            rateDialog.star1.setImageResource(R.drawable.rate_star_empty);
            rateDialog.star2.setImageResource(R.drawable.rate_star_empty);
            rateDialog.star3.setImageResource(R.drawable.rate_star_empty);
            rateDialog.star4.setImageResource(R.drawable.rate_star_empty);
            rateDialog.star5.setImageResource(R.drawable.star_rate_empty_5);
            rateDialog.star5.setImageResource(R.drawable.star_rate_empty_5);
            if (rateDialog.rotationAnimator == null) {
                rateDialog.rotationAnimator = ObjectAnimator.ofFloat(rateDialog.star5, "rotation", 0.0f, -50.0f, 50.0f, 0.0f);
            }
            rateDialog.rotationAnimator.setInterpolator(new BounceInterpolator());
            rateDialog.rotationAnimator.setDuration(800);
            rateDialog.rotationAnimator.start();
        }
    }

    /**
     * Maps rating to the tip texts, emoji image and rate button. 0 restores the initial prompt and
     * disables the button; 1 to 3 share the decline and feedback messages, 4 and 5 share the
     * positive ones, and only 5 switches the button to the store wording. Any other value leaves
     * all three strings empty.
     */
    public static void updateRatingView(RateDialog rateDialog, Context context) {
        String secondTip;
        String firstTip = "";
        String buttonText;
        if (rateDialog.rating == 0) {
            rateDialog.tipText.setVisibility(View.VISIBLE);
            rateDialog.resultTip1.setVisibility(View.INVISIBLE);
            rateDialog.resultTip2.setVisibility(View.INVISIBLE);
            rateDialog.rateButton.setEnabled(false);
            // Half-transparent white text, alpha 0x88 over white, so the disabled button looks
            // faded.
            rateDialog.rateButton.setTextColor(0x88FFFFFF);
            return;
        }
        switch (rateDialog.rating) {
            case 1:
                firstTip = context.getString(R.string.rate_msg_no);
                secondTip = context.getString(R.string.rate_give_feedback);
                buttonText = context.getString(R.string.rate);
                rateDialog.emojiView.setImageResource(R.drawable.emoji_1star);
                break;
            case 2:
                firstTip = context.getString(R.string.rate_msg_no);
                secondTip = context.getString(R.string.rate_give_feedback);
                buttonText = context.getString(R.string.rate);
                rateDialog.emojiView.setImageResource(R.drawable.emoji_2star);
                break;
            case 3:
                firstTip = context.getString(R.string.rate_msg_no);
                secondTip = context.getString(R.string.rate_give_feedback);
                buttonText = context.getString(R.string.rate);
                rateDialog.emojiView.setImageResource(R.drawable.emoji_3star);
                break;
            case 4:
                firstTip = context.getString(R.string.rate_like_you_too);
                secondTip = context.getString(R.string.rate_feedback_msg);
                buttonText = context.getString(R.string.rate);
                rateDialog.emojiView.setImageResource(R.drawable.emoji_4star);
                break;
            case 5:
                firstTip = context.getString(R.string.rate_like_you_too);
                secondTip = context.getString(R.string.rate_feedback_msg);
                buttonText = context.getString(R.string.give_rate_go_market);
                rateDialog.emojiView.setImageResource(R.drawable.emoji_5star);
                break;
            default:
                secondTip = firstTip;
                buttonText = firstTip;
                break;
        }
        rateDialog.resultTip1.setText(firstTip);
        rateDialog.resultTip2.setText(secondTip);
        rateDialog.rateButton.setText(buttonText);
        if (rateDialog.scaleAnimation == null) {
            // Cached across calls. The emoji grows from half size about its centre.
            rateDialog.scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        if (rateDialog.alphaAnimation == null) {
            rateDialog.alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        }
        // With false each child keeps its own interpolator; the 200 ms duration set on the set is
        // applied to both children.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rateDialog.scaleAnimation);
        animationSet.addAnimation(rateDialog.alphaAnimation);
        animationSet.setDuration(200);
        rateDialog.emojiView.startAnimation(animationSet);
        rateDialog.tipText.setVisibility(View.INVISIBLE);
        rateDialog.resultTip1.setVisibility(View.VISIBLE);
        rateDialog.resultTip2.setVisibility(View.VISIBLE);
        rateDialog.rateButton.setEnabled(true);
        // -1 is the colour int 0xFFFFFFFF, opaque white, the enabled look.
        rateDialog.rateButton.setTextColor(-1);
    }

    /**
     * Null-safe, and cancels only a view that is currently playing.
     */
    public static void stopStarAnimation(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }


    /**
     * Points a star at the shared animation asset for stars 1 to 4; repeat count 0 makes each
     * playAnimation call run once.
     */
    public static void configureStar(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setImageAssetsFolder("anim_res/");
        lottieAnimationView.setAnimation("anim_star_1to4.json");
        lottieAnimationView.setRepeatCount(0);
    }
}
