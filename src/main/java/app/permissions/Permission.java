/*
 * Immutable value pairing a request code with whether that request was granted, with equality,
 * hashing and text all built from both fields.
 */
package app.permissions;

public final class Permission {

    private final int requestCode;

    private final boolean granted;

    public final boolean isGranted() {
        return this.granted;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Permission)) {
            return false;
        } else {
            Permission permission = (Permission)other;
            // Requests with the same code but different outcomes are unequal.
            if (this.requestCode != permission.requestCode) {
                return false;
            } else {
                return this.granted == permission.granted;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is requestCode*31 plus the boolean's hash: code 1 granted gives 31 + 1231 =
        // 1262, code 1 denied gives 31 + 1237 = 1268.
        int result = Integer.hashCode(this.requestCode) * 31;
        return result + Boolean.hashCode(this.granted);
    }

    @Override
    public String toString() {
        return "Permission(requestCode=" + this.requestCode + ", granted=" + this.granted + ")";
    }

    public Permission(int requestCode, boolean granted) {
        this.requestCode = requestCode;
        this.granted = granted;
    }

}
