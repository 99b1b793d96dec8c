/*
 * Holds one DqResult, checked non-null at construction. Equality, hashing and the text form are
 * all delegated to that result.
 */
package app.dq.model;

import kotlin.jvm.internal.Intrinsics;

public final class DqResponse {
    public final DqResult response;

    public DqResponse(DqResult response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
    }

    /**
     * Two responses are equal exactly when their results are equal by the results' own equals.
     * Given DqSuccess and DqError as shown, a success and an error never match.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DqResponse) {
                DqResponse that = (DqResponse)other;
                if (Intrinsics.areEqual(this.response, that.response)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        DqResult value = this.response;
        return value != null ? value.hashCode() : 0;
    }

    /**
     * Nests the result's own text, for example DqResponse(response=Success(xml=…)).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DqResponse(response=");
        builder.append(this.response);
        builder.append(")");
        return builder.toString();
    }
}
