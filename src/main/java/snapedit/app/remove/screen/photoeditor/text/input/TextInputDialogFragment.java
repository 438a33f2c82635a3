/*
 * Opens a dialog for editing a text, shown at the size and colour of its style. Companion.show is
 * the way in: it creates the fragment, stores the text, style and callback in its fields and then
 * shows it. onCreateView reads those fields to fill the EditText and to wire the done button.
 */
package snapedit.app.remove.screen.photoeditor.text.input;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import snapedit.app.remove.R;
import snapedit.app.remove.customview.layer.editor.TextStyleBuilder;

/**
 * The text input dialog: an EditText holding a text at its style's size and colour, and a done
 * button that hands the edited text to the callback and closes the dialog.
 */
public final class TextInputDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion();

    private String text;

    private TextStyleBuilder style;

    private Function1<? super String, Unit> callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_text_input, container, false);
        EditText input = view.findViewById(R.id.text_input);
        input.setText(this.text);
        // COMPLEX_UNIT_SP reads textSizeSp as scaled pixels, so the size follows the user's font
        // scale.
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.style.textSizeSp);
        input.setTextColor(this.style.color);
        view.findViewById(R.id.done).setOnClickListener(v -> {
            // The text is read when done is pressed, so it includes every edit made in the box;
            // the callback runs before the dialog is dismissed.
            this.callback.invoke(input.getText().toString());
            dismiss();
        });
        return view;
    }

    public static final class Companion {

        private Companion() {
        }

        public final void show(String text, TextStyleBuilder style, FragmentManager fm, Function1<? super String, Unit> callback) {
            TextInputDialogFragment fragment = new TextInputDialogFragment();
            fragment.text = text;
            fragment.style = style;
            fragment.callback = callback;
            fragment.show(fm, "TextInputDialogFragment");
        }
    }
}
