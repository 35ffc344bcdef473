/*
 * Immutable value for one language entry. Equality and hashing use all three fields, so two
 * entries match only when name, code and icon resource are all equal.
 */
package app.model;

import java.util.Objects;

/**
 * One row of the language list: display name, language code and flag drawable.
 */
public final class Language {
    private final String name;
    private final String code;
    private final int iconRes;

    public Language(String name, String code, int iconRes) {
        this.name = name;
        this.code = code;
        this.iconRes = iconRes;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language other = (Language) obj;
        // Objects.equals treats two null names or two null codes as equal. hashCode uses the same
        // three fields, so equal instances always hash alike.
        return Objects.equals(name, other.name) && Objects.equals(code, other.code) && iconRes == other.iconRes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, code, iconRes);
    }
}
