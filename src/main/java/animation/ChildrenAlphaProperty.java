/*
 * Animatable property that keeps one alpha value on a ViewGroup as a view tag and copies it to
 * every current child, so one animator can fade all children of a group together through the
 * shared CHILDREN_ALPHA instance.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import ru.raldefen.lab.R;

/**Property for a ViewGroup property which sets the alpha on all of its children.*/
public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA;

    static {
        CHILDREN_ALPHA = new ChildrenAlphaProperty();
    }

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Object get(Object obj) {
        ViewGroup group = (ViewGroup) obj;
        Float tag = ((Float) group.getTag(R.id.mtrl_internal_children_alpha_tag));
        // A group never set through this property has no tag, so get reports fully opaque 1.0.
        if (tag == null) {
            return 1.0F;
        }
        return tag;
    }

    @Override
    public final void set(Object obj, Object value) {
        ViewGroup group = (ViewGroup) obj;
        float floatValue = (Float) value;
        // The tag is written before the children are updated so that get returns the last value
        // set. Only children present at this moment receive the alpha; a child added later keeps
        // its own alpha until the next set.
        group.setTag(R.id.mtrl_internal_children_alpha_tag, floatValue);
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            group.getChildAt(i).setAlpha(floatValue);
        }
    }
}
