package app.dialog.input;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import app.dialog.DialogManager;
import app.dialog.transition.BaseDialogFragment;

import com.talvador.videoconverter.videocompressor.R;

import java.io.File;

/**
 * Modal dialog for entering an output file name. It has a title, an input field, positive,
 * negative and neutral buttons and, in batch mode, a check box for keeping the original file name.
 * <p>
 * The pressed button is posted to the result bus as an {@link InputResult}.
 * </p>
 */
public class InputDialog extends BaseDialogFragment {

  private static final String ARG_TITLE = "ARG_TITLE";
  private static final String ARG_INPUT_TEXT = "ARG_INPUT_TEXT";
  private static final String ARG_POSITIVE_BUTTON_CAPTION = "ARG_POSITIVE_BUTTON_CAPTION";
  private static final String ARG_NEGATIVE_BUTTON_CAPTION = "ARG_NEGATIVE_BUTTON_CAPTION";

  public EventBus resultBus;

  public TextView titleView;
  public EditText inputField;
  public TextView positiveButton;
  public TextView negativeButton;
  public View neutralButton;

  public AppCompatCheckBox originalNameCheckBox;

  public DialogManager dialogManager;

  public String extension;

  public View progressView;

  public Boolean forBatch;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Every text, the extension and the batch flag are read from the arguments. Null arguments
    // fail here instead of on a later lookup.
    Bundle arguments = getArguments();
    if (arguments == null) {
      throw new IllegalStateException("arguments mustn't be null");
    }
    Dialog dialog = new Dialog(requireContext());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.layout_input_dialog);
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface di) {
        if (progressView != null) {
          progressView.setVisibility(View.GONE);
        }
      }
    });
    dialog.setCancelable(true);

    titleView = (TextView)dialog.findViewById(R.id.tv_title);
    inputField = (EditText) dialog.findViewById(R.id.et_input_field);
    positiveButton = (TextView)dialog.findViewById(R.id.btn_positive);
    negativeButton = (TextView)dialog.findViewById(R.id.btn_negative);
    neutralButton = dialog.findViewById(R.id.btn_neutral);
    originalNameCheckBox = dialog.findViewById(R.id.cb_original_file_name);

    titleView.setText(arguments.getString(ARG_TITLE));
    inputField.setText(arguments.getString(ARG_INPUT_TEXT));
    positiveButton.setText(arguments.getString(ARG_POSITIVE_BUTTON_CAPTION));
    negativeButton.setText(arguments.getString(ARG_NEGATIVE_BUTTON_CAPTION));
    extension = arguments.getString("ARG_EXTENSION");


    // getBoolean returns false for an absent key, so a missing flag means single-file mode and
    // hides the check box.
    forBatch = arguments.getBoolean("ARG_IS_FOR_BATCH");

    if(!forBatch) {
      originalNameCheckBox.setVisibility(View.GONE);
    }

    /* If original name checked, disable filename edit */
    originalNameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box selects the text and disables editing. The typed name is still sent in
        // the result, next to the flag.
        if(isChecked) {
          inputField.selectAll();
        }

        inputField.setEnabled(!isChecked);
      }
    });


    positiveButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if(isValidFileName()) {
          handleResult(InputResult.InputButtonType.POSITIVE);
        }
      }
    });

    // The negative button also validates, so an invalid name blocks both buttons. Only neutral
    // skips the check.
    negativeButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if(isValidFileName()) {
          handleResult(InputResult.InputButtonType.NEGATIVE);
        }
      }
    });

    neutralButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        handleResult(InputResult.InputButtonType.NEUTRAL);
      }
    });

    return dialog;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resultBus = EventBus.getDefault();
    dialogManager = new DialogManager(requireActivity().getSupportFragmentManager());
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog d = getDialog();
    if (d != null) {
      // The window fills the screen both ways. The transparent background removes the default
      // frame.
      d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }


  private void handleResult(InputResult.InputButtonType type) {

    dismiss();

    // The neutral button carries no file name.
    String fileName = type == InputResult.InputButtonType.NEUTRAL ? null : inputField.getText().toString();

    // The name is dialogManager's tag for this dialog. The check box state is sent for every button.
    final InputResult result = new InputResult(dialogManager.getDialogTag(this), type, fileName, originalNameCheckBox.isChecked());

     resultBus.post(result);

  }


  public boolean isValidFileName() {

    String filename = inputField.getText().toString();

    // Rejects an empty name and any of / \ ? * " :, so "clip:1" fails.
    if(filename.isEmpty() || filename.contains("/") || filename.contains("\\") || filename.contains("?") || filename.contains("*") || filename.contains("\"") || filename.contains(":")) {
      inputField.setError(requireActivity().getString(R.string.invalid_file_name));
      return false;
    }


    // The existing-file check runs only when forBatch is FALSE. Boolean.FALSE.equals skips it when
    // forBatch is true or still null.
    if(Boolean.FALSE.equals(forBatch) && new File(AppUtils.outputPath(filename, extension)).exists()) {
      inputField.setError(getString(R.string.file_already_exists));
      return false;
    }


    return true;
  }


}
