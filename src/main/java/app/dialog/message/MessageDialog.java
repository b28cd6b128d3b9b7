/*
 * Builds an alert dialog from four strings kept in its arguments and reports which button was
 * pressed. newInstance packs the title, message and button labels into a Bundle, and
 * onCreateDialog reads them back when the fragment makes its dialog. Both buttons route to
 * onClick, which posts a ButtonResult carrying the fragment's tag on the default EventBus.
 */
package app.dialog.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import app.dialog.result.ButtonResult;
import app.dialog.transition.BaseDialogFragment;

/**
 * A message with one or two buttons; the pressed button is posted on EventBus as a ButtonResult
 * with this dialog's tag.
 */
public class MessageDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    public static MessageDialog newInstance(String message, String positive) {
        // The one-button form: the title and negative label stay null.
        return newInstance(null, message, positive, null);
    }

    public static MessageDialog newInstance(String title, String message, String positive, String negative) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        MessageDialog dialog = new MessageDialog();
        // The strings live in the fragment's arguments rather than in fields, so they are restored
        // when the system recreates the fragment.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), this)
                .setNegativeButton(args.getString("negative"), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only BUTTON_POSITIVE maps to POSITIVE; any other button counts as NEGATIVE.
        EventBus.getDefault().post(new ButtonResult(getTag(), which == DialogInterface.BUTTON_POSITIVE
                ? ButtonResult.ButtonType.POSITIVE : ButtonResult.ButtonType.NEGATIVE));
    }
}
