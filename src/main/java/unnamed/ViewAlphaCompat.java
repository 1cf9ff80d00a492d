/*
 * Reads and writes a view's alpha through ViewAlphaHelper, falling back to View's own getAlpha and
 * setAlpha. The first NoSuchMethodError clears the static useAlphaCompat flag, so every later call
 * from any instance goes straight to the View. getElementIndexOrThrow looks up a serial descriptor
 * element by name and turns the UNKNOWN_NAME result into a SerializationException that names both
 * the descriptor and the missing element.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public abstract class ViewAlphaCompat {

    public static boolean useAlphaCompat = true;
    public static Field alphaField;
    public static boolean alphaFieldFailed;

    public static final int getElementIndexOrThrow(SerialDescriptor serialDescriptor, String name) {
        serialDescriptor.getClass();
        int elementIndex = serialDescriptor.getElementIndex(name);
        if (elementIndex == CompositeDecoder.UNKNOWN_NAME) {
            throw new SerializationException(serialDescriptor.getSerialName() + " does not contain element with name '" + name + '\'');
        }
        return elementIndex;
    }

    public float getAlpha(View view) {
        if (useAlphaCompat) {
            try {
                return ViewAlphaHelper.getAlpha(view);
            } catch (NoSuchMethodError error) {
                useAlphaCompat = false;
            }
        }
        return view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        if (useAlphaCompat) {
            try {
                ViewAlphaHelper.setAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError error) {
                useAlphaCompat = false;
            }
        }
        view.setAlpha(alpha);
    }
}
