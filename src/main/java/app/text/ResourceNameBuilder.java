package app.text;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Builds the resource names that getIdentifier looks up, and the texts shown from them. */
public class ResourceNameBuilder {

    /** Appends value + offset to the name prefix in the builder: appendNumber(3, 1, "run") is "run4". */
    public static String appendNumber(int value, int offset, StringBuilder name) {
        name.append(value + offset);
        return name.toString();
    }

    /** Appends the text to what the builder holds and shows the whole in the view. */
    public static void appendAndSet(StringBuilder builder, CharSequence text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }

    public static void appendResource(Fragment fragment, int resId, StringBuilder builder) {
        builder.append(fragment.getString(resId));
    }

    /** Text of the resource with the given name and type, in the package of the given context. */
    public static CharSequence resolveText(Fragment fragment, Resources resources, String name, String type, Context context) {
        return fragment.getText(resources.getIdentifier(name, type, context.getPackageName()));
    }

    public static String resolveString(Fragment fragment, Resources resources, String name, String type, Context context) {
        return resolveText(fragment, resources, name, type, context).toString();
    }
}
