/*
 * Immutable value holding a service name, user name, activation number, server URL and a validity
 * flag. Equality, hashing and the text form each cover all five fields, so two activations with
 * the same values are interchangeable as map keys or in sets.
 */
package app.dq.model;

import kotlin.jvm.internal.Intrinsics;

public final class DqActivation {
    public final String serviceName;
    public final String userName;
    public final String activationNumber;
    public final String serverUrl;
    public final boolean isValid;

    /**
     * serviceName is the only argument passed to Intrinsics.checkNotNullParameter; the other strings may be null.
     */
    public DqActivation(String serviceName, String userName, String activationNumber, String serverUrl, boolean isValid) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        this.serviceName = serviceName;
        this.userName = userName;
        this.activationNumber = activationNumber;
        this.serverUrl = serverUrl;
        this.isValid = isValid;
    }

    /**
     * Returns true at once for the same object. Otherwise the other object must be a DqActivation
     * whose four strings match by Intrinsics.areEqual, which treats two nulls as equal, and whose
     * isValid flag is the same.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DqActivation) {
                DqActivation that = (DqActivation)other;
                if (Intrinsics.areEqual(this.serviceName, that.serviceName) && Intrinsics.areEqual(this.userName, that.userName) && Intrinsics.areEqual(this.activationNumber, that.activationNumber) && Intrinsics.areEqual(this.serverUrl, that.serverUrl) && this.isValid == that.isValid) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Each step adds a field's hash to the running sum and multiplies by 31, with null strings
     * counting as 0 and isValid as 1 or 0. With all four strings null and isValid true, the result
     * is ((0·31+0)·31+0)·31+0, times 31 plus 1, which is 1. Int overflow wraps silently, and equal
     * objects still hash alike.
     */
    public int hashCode() {
        String value = this.serviceName;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.userName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.activationNumber;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.serverUrl;
        return (result + (value != null ? value.hashCode() : 0)) * 31 + (this.isValid ? 1 : 0);
    }

    /**
     * Fields appear in declaration order, and a null string is printed as the text null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DqActivation(serviceName=");
        builder.append(this.serviceName);
        builder.append(", userName=");
        builder.append(this.userName);
        builder.append(", activationNumber=");
        builder.append(this.activationNumber);
        builder.append(", serverUrl=");
        builder.append(this.serverUrl);
        builder.append(", isValid=");
        builder.append(this.isValid);
        builder.append(")");
        return builder.toString();
    }
}
