/*
 * Immutable record of the app and device: code and app versions, maker and model, affiliation,
 * service name, device user name, network operator and a client number. It builds a User-Agent
 * string from four of these fields. Equality, hashing and the text form each cover all nine
 * fields.
 */
package app.info;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralAppInfo {
    public final String codeVersion;
    public final String appVersion;
    public final String systemManufacturer;
    public final String systemModel;
    public final String affiliation;
    public final String serviceName;
    public final String deviceUserName;
    public final String networkOperatorName;
    public final int clientNumber;

    /**
     * appVersion and deviceUserName are the only strings not passed to checkNotNullParameter. The equality and hash
     * code below still accept a null in any field.
     */
    public GeneralAppInfo(String codeVersion, String appVersion, String systemManufacturer, String systemModel, String affiliation, String serviceName, String deviceUserName, String networkOperatorName, int clientNumber) {
        Intrinsics.checkNotNullParameter(codeVersion, "codeVersion");
        Intrinsics.checkNotNullParameter(systemManufacturer, "systemManufacturer");
        Intrinsics.checkNotNullParameter(systemModel, "systemModel");
        Intrinsics.checkNotNullParameter(affiliation, "affiliation");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Intrinsics.checkNotNullParameter(networkOperatorName, "networkOperatorName");

        // Stores the values exactly as given, with no trimming or defaults, so an empty string
        // stays empty.
        this.codeVersion = codeVersion;
        this.appVersion = appVersion;
        this.systemManufacturer = systemManufacturer;
        this.systemModel = systemModel;
        this.affiliation = affiliation;
        this.serviceName = serviceName;
        this.deviceUserName = deviceUserName;
        this.networkOperatorName = networkOperatorName;
        this.clientNumber = clientNumber;
    }

    /** The User-Agent requests send: "service/appVersion (manufacturer model; Android)". */
    public String getUserAgent() {
        // Plain concatenation turns a null appVersion into the text null. With serviceName svc,
        // appVersion 1.2, manufacturer Maker and model M1, the result is svc/1.2 (Maker M1;
        // Android).
        return serviceName + "/" + appVersion + " (" + systemManufacturer + " " + systemModel + "; Android)";
    }

    /**
     * Compares the eight strings with Intrinsics.areEqual, where two nulls count as equal, and
     * compares clientNumber with ==. Every field must match.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeneralAppInfo) {
                GeneralAppInfo that = (GeneralAppInfo)other;
                if (Intrinsics.areEqual(this.codeVersion, that.codeVersion) && Intrinsics.areEqual(this.appVersion, that.appVersion) && Intrinsics.areEqual(this.systemManufacturer, that.systemManufacturer) && Intrinsics.areEqual(this.systemModel, that.systemModel) && Intrinsics.areEqual(this.affiliation, that.affiliation) && Intrinsics.areEqual(this.serviceName, that.serviceName) && Intrinsics.areEqual(this.deviceUserName, that.deviceUserName) && Intrinsics.areEqual(this.networkOperatorName, that.networkOperatorName) && this.clientNumber == that.clientNumber) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Alternates between two locals, but the arithmetic is the usual chain. Each field's hash, or
     * 0 for null, is added to the running value, which is then multiplied by 31. clientNumber is
     * added last without a further multiply.
     */
    public int hashCode() {
        String value = this.codeVersion;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.appVersion;
        int next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.systemManufacturer;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.systemModel;
        next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.affiliation;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.serviceName;
        next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deviceUserName;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.networkOperatorName;
        // With every string null and clientNumber 7, each earlier step stays 0, so the hash is 7.
        // A negative clientNumber can make the hash negative, and overflow wraps.
        return (result + (value != null ? value.hashCode() : 0)) * 31 + this.clientNumber;
    }

    /**
     * Lists all nine fields in declaration order, including deviceUserName and clientNumber.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GeneralAppInfo(codeVersion=");
        builder.append(this.codeVersion);
        builder.append(", appVersion=");
        builder.append(this.appVersion);
        builder.append(", systemManufacturer=");
        builder.append(this.systemManufacturer);
        builder.append(", systemModel=");
        builder.append(this.systemModel);
        builder.append(", affiliation=");
        builder.append(this.affiliation);
        builder.append(", serviceName=");
        builder.append(this.serviceName);
        builder.append(", deviceUserName=");
        builder.append(this.deviceUserName);
        builder.append(", networkOperatorName=");
        builder.append(this.networkOperatorName);
        builder.append(", clientNumber=");
        builder.append(this.clientNumber);
        builder.append(")");
        return builder.toString();
    }
}
