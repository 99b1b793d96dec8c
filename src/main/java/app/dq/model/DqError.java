/*
 * Wraps the exception of a failed result so that it can be compared, hashed and printed like the
 * other result values.
 */
package app.dq.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Failure case of DqResult. Two errors are equal when Intrinsics.areEqual holds for their exceptions, and
 * Exception itself does not override equals.
 */
public final class DqError extends DqResult {
    public final Exception exception;

    public DqError(Exception exception) {
        super();
        // A null exception is rejected here, so the null branch in hashCode is not reached for
        // objects built through this constructor.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DqError) {
                DqError that = (DqError)other;
                if (Intrinsics.areEqual(this.exception, that.exception)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the exception's own hash, which matches equals because both rely on the exception's
     * identity-based methods.
     */
    public int hashCode() {
        Exception value = this.exception;
        return value != null ? value.hashCode() : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Error(exception=");
        builder.append(this.exception);
        builder.append(")");
        return builder.toString();
    }
}
