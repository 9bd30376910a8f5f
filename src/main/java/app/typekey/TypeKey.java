package app.typekey;

import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

/**
 * An immutable, hash-able view of a {@link Type}.
 */
public final class TypeKey
{
    /**
     * The raw class.
     */
    public final Class rawClass;

    /**
     * The type.
     */
    public final Type type;
    /**
     * Cached at construction from the canonical type, so hashCode never walks the type tree again
     * and equal keys hash alike.
     */
    public final int hash;                       // computed eagerly

    /**
     * @param type - the type
     */
    public TypeKey(final Type type)
    {
        // Throws NullPointerException on a null type before canonicalizing.
        type.getClass(); // check for null
        this.type = $Gson$Types.canonicalize(type);
        rawClass = $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        // Compares canonical types, so keys built from different but equivalent Type objects are
        // equal.
        return o instanceof TypeKey && $Gson$Types.equals(type, ((TypeKey) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString()
    {
        return $Gson$Types.typeToString(type);
    }
}
